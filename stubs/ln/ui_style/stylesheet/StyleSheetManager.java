// Stand-in for the maker's ln.ui_style library: only the members this project calls.
package ln.ui_style.stylesheet;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.Executor;
import java.util.function.BiFunction;
import java.util.function.Function;

import ln.base_data.Data;
import ln.base_data.text.Identifier;
import ln.expression.Expression;
import ln.ui_style.DocumentModel;
import ln.ui_style.structure.ElementType;
import ln.ui_style.structure.Property;
import ln.ui_style.structure.Var;
import ln.ui_style.stylesheet.statements.PropertyAssign;
import ln.ui_style.stylesheet.statements.Rule;
import ln.ui_style.stylesheet.statements.Statement;
import ln.ui_style.stylesheet.statements.VarAssign;
import ln.ui_style.styleworld.StyleWorld;

import org.jetbrains.annotations.NotNull;

/**
 * Styles the elements of a document model. Each element scheduled for styling gets, for every property of its
 * element type, the value of the cascade: the property's default, then the default style sheets in their order, the
 * sub style sheets of its ancestors (outermost first) and its own, and last its element style sheet. Within a sheet
 * the matching rules (by element type, tags and states) apply from the broadest to the most specific, in the order
 * added; a later assignment wins. Rules read the variables of the style world as the variable assignments of the
 * same cascade set them. The work runs through the UI-thread runner, batched until it runs.
 *
 * @param <T> the elements
 */
public class StyleSheetManager<T> {
    private final StyleWorld styleWorld;
    private final DocumentModel<T> documentModel;
    private final Executor uiThreadRunner;
    private final Object lock = new Object();
    /** Elements styled at least once (held weakly): restyled on a total reset. */
    private final Set<T> styledElements = Collections.newSetFromMap(new WeakHashMap<>());
    private final Set<T> scheduled = new LinkedHashSet<>();
    private boolean paused;
    private boolean runPending;
    private boolean resetPending;

    public StyleSheetManager(@NotNull StyleWorld styleWorld,
                             @NotNull BiFunction<StyleSheetManager<T>, StyleWorld, DocumentModel<T>> documentModelFactory,
                             @NotNull Executor uiThreadRunner) {
        this.styleWorld = styleWorld;
        this.uiThreadRunner = uiThreadRunner;
        this.documentModel = documentModelFactory.apply(this, styleWorld);
    }

    @NotNull
    public StyleWorld getStyleWorld() {
        return styleWorld;
    }

    @NotNull
    public DocumentModel<T> getDocumentModel() {
        return documentModel;
    }

    /** Styles the element (again) on the UI thread. */
    public void scheduleElementForStyling(@NotNull T element) {
        synchronized (lock) {
            scheduled.add(element);
        }
        requestRun();
    }

    /** Restyles every element of the document and every element styled so far, e.g. after a style sheet changed. */
    public void totalResetOfStyleSheetCascade() {
        synchronized (lock) {
            resetPending = true;
        }
        requestRun();
    }

    /** Forgets the element: it is no longer styled until it is scheduled again. */
    public void removeStyleable(@NotNull T element) {
        synchronized (lock) {
            styledElements.remove(element);
            scheduled.remove(element);
        }
    }

    /** Holds the scheduled styling back until {@link #reactivateStyling()}. */
    public void pauseStyling() {
        synchronized (lock) {
            paused = true;
        }
    }

    /** Styles what was scheduled while paused. */
    public void reactivateStyling() {
        synchronized (lock) {
            paused = false;
        }
        requestRun();
    }

    private void collectTree(T element, Set<T> into) {
        if (into.add(element)) {
            for (T child : documentModel.getChildren(element)) {
                collectTree(child, into);
            }
        }
    }

    private void requestRun() {
        synchronized (lock) {
            if (paused || runPending || scheduled.isEmpty() && !resetPending) {
                return;
            }
            runPending = true;
        }
        uiThreadRunner.execute(this::run);
    }

    /** Styles the scheduled elements until none is left, also those scheduled meanwhile. */
    private void run() {
        try {
            while (true) {
                boolean reset;
                synchronized (lock) {
                    if (paused || scheduled.isEmpty() && !resetPending) {
                        runPending = false;
                        return;
                    }
                    reset = resetPending;
                    resetPending = false;
                }
                Set<T> batch = new LinkedHashSet<>();
                if (reset) {
                    collectTree(documentModel.getRoot(), batch);
                }
                synchronized (lock) {
                    if (reset) {
                        batch.addAll(styledElements);
                    }
                    batch.addAll(scheduled);
                    scheduled.clear();
                }
                batch.forEach(this::styleReporting);
            }
        } catch (RuntimeException | Error e) {
            synchronized (lock) {
                runPending = false;
            }
            throw e;
        }
    }

    private void styleReporting(T element) {
        try {
            style(element);
        } catch (RuntimeException | AssertionError e) {
            Thread thread = Thread.currentThread();
            thread.getUncaughtExceptionHandler().uncaughtException(thread, new IllegalStateException(
                    "styling of '" + documentModel.getElementIdentifier(element) + "' failed", e));
        }
    }

    private void style(T element) {
        ElementType elementType = documentModel.getElementType(element);
        List<StyleSheet> cascade = cascadeOf(element);

        Map<Identifier, Expression<?>> variables = new HashMap<>();
        Map<Identifier, PropertyAssign> winners = new HashMap<>();
        for (StyleSheet sheet : cascade) {
            List<Rule> rules = new ArrayList<>();
            for (Statement statement : sheet.getStatements()) {
                if (statement instanceof VarAssign assign) {
                    variables.put(assign.getVariable(), assign.getExpression());
                } else if (statement instanceof Rule rule && rule.matches(elementType,
                        tag -> documentModel.getTags(element).contains(tag),
                        state -> documentModel.getStates(element).contains(state))) {
                    rules.add(rule);
                }
            }
            rules.sort(Comparator.comparingInt(Rule::getSpecificity));
            for (Rule rule : rules) {
                for (PropertyAssign assign : rule.getRuleStatements()) {
                    winners.put(assign.getProperty().getIdentifier(), assign);
                }
            }
        }

        boolean first;
        synchronized (lock) {
            first = styledElements.add(element);
        }
        Function<Identifier, Data> scope = new VariableScope(variables);
        for (Property property : elementType.getProperties()) {
            PropertyAssign assign = winners.get(property.getIdentifier());
            Data value = assign == null ? property.getInitialValue() : assign.getExpression().evaluate(scope);
            if (first && assign == null) {
                documentModel.setDefaultValue(element, property.getIdentifier(), value);
            } else if (first || !value.equals(documentModel.getPropertyValue(element, property))) {
                documentModel.setProperty(element, property.getIdentifier(), value);
            }
        }
    }

    /** The style sheets that apply to the element, in the order they apply. */
    private List<StyleSheet> cascadeOf(T element) {
        List<StyleSheet> cascade = new ArrayList<>();
        for (DefaultStyleSheet sheet : documentModel.getDefaultStyleSheets()) {
            cascade.add(sheet);
        }
        Deque<StyleSheet> hierarchy = new ArrayDeque<>();
        Set<T> visited = Collections.newSetFromMap(new IdentityHashMap<>());
        for (T current = element; current != null && visited.add(current); current = documentModel.getParent(current)) {
            StyleSheet sheet = documentModel.getSubStyleSheet(current);
            if (sheet != null) {
                hierarchy.addFirst(sheet);
            }
        }
        cascade.addAll(hierarchy);
        ElementStyleSheet elementSheet = documentModel.getElementStyleSheet(element);
        if (elementSheet != null) {
            cascade.add(elementSheet);
        }
        return cascade;
    }

    /** The values of the variables: assigned in the cascade, else their defaults in the style world. */
    private final class VariableScope implements Function<Identifier, Data> {
        private final Map<Identifier, Expression<?>> assigned;
        private final Map<Identifier, Data> values = new HashMap<>();
        private final Set<Identifier> evaluating = new HashSet<>();

        private VariableScope(Map<Identifier, Expression<?>> assigned) {
            this.assigned = assigned;
        }

        @Override
        public Data apply(Identifier variable) {
            Data value = values.get(variable);
            if (value != null) {
                return value;
            }
            Expression<?> expression = assigned.get(variable);
            if (expression == null) {
                Var var = styleWorld.getVar(variable);
                if (var == null) {
                    return null;
                }
                expression = var.getExpression();
            }
            if (!evaluating.add(variable)) {
                throw new IllegalStateException("variable " + variable + " depends on itself");
            }
            value = expression.evaluate(this);
            evaluating.remove(variable);
            values.put(variable, value);
            return value;
        }
    }
}
