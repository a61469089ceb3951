package ln.ui_style;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.lucanet.base.collection.list.RList;
import com.lucanet.base.collection.list.WList;
import com.lucanet.base.collection.set.RSet;
import com.lucanet.binding.collection.list.R_ObservableList;
import com.lucanet.binding.collection.list.W_ObservableList;
import com.lucanet.binding.collection.set.W_ObservableSet;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import ln.base_data.Data;
import ln.base_data.i18n.UIName;
import ln.base_data.num.Int32;
import ln.base_data.text.Identifier;
import ln.expression.DataExpressionWorld;
import ln.expression.Expression;
import ln.ui_style.structure.ElementType;
import ln.ui_style.structure.Property;
import ln.ui_style.structure.State;
import ln.ui_style.structure.Tag;
import ln.ui_style.structure.Var;
import ln.ui_style.stylesheet.DefaultStyleSheet;
import ln.ui_style.stylesheet.ElementStyleSheet;
import ln.ui_style.stylesheet.StyleSheet;
import ln.ui_style.stylesheet.StyleSheetManager;
import ln.ui_style.stylesheet.statements.PropertyAssign;
import ln.ui_style.stylesheet.statements.Rule;
import ln.ui_style.stylesheet.statements.VarAssign;
import ln.ui_style.styleworld.StyleWorld;

import org.junit.jupiter.api.Test;

/**
 * The cascade of the style sheet manager over a small document model of its own.
 */
class StyleSheetManagerTest {
    private static final Identifier GAP = Identifier.valueOf("gap");
    private static final Identifier FACTOR = Identifier.valueOf("factor");

    private final StyleWorld world = new StyleWorld(Identifier.valueOf("test"), new DataExpressionWorld());
    private final Property gap = Property.createProperty(GAP, UIName.DE("Abstand"), DataExpressionWorld.INT, Int32.valueOf(3));
    private final State hovered = new State(Identifier.valueOf("hovered"), UIName.DE("Maus drüber"));
    private final Tag inner = new Tag(Identifier.valueOf("inner"), UIName.DE("Innen"));
    private final ElementType pane;
    private final Model model = new Model();
    private final DefaultStyleSheet defaults;
    private final StyleSheetManager<Node> manager;

    StyleSheetManagerTest() {
        world.addProperty(GAP, gap);
        world.addState(hovered.getIdentifier(), hovered);
        world.addTag(inner.getIdentifier(), inner);
        world.addStyleWorldStatement(new Var(FACTOR, DataExpressionWorld.INT, Expression.createConstExpression(DataExpressionWorld.INT, Int32.valueOf(2))));
        world.addStyleWorldStatement(new ElementType.Builder(Identifier.valueOf("pane"), UIName.DE("Fläche"))
                .addProperty(gap).addState(hovered).addTag(inner).build());
        pane = world.getElementType(Identifier.valueOf("pane"));
        defaults = new DefaultStyleSheet(world);
        model.defaults.inject(defaults);
        manager = new StyleSheetManager<>(world, (m, w) -> model, Runnable::run);
    }

    @Test
    void defaultAndElementStyleSheet() {
        Node plain = model.add("plain");
        manager.scheduleElementForStyling(plain);
        assertEquals(Int32.valueOf(3), plain.values.get(GAP), "the property's default reaches the element");

        defaults.addStatement(rule(Set.of(), Set.of(), 5));
        Node styled = model.add("styled");
        ElementStyleSheet own = new ElementStyleSheet(world, pane);
        own.addRuleStatement(PropertyAssign.forConstants(gap, Int32.valueOf(7)));
        styled.elementSheet = own;
        manager.totalResetOfStyleSheetCascade();
        assertEquals(Int32.valueOf(5), plain.values.get(GAP), "the default style sheet overrides the default");
        assertEquals(Int32.valueOf(7), styled.values.get(GAP), "the element style sheet overrides the default style sheet");
    }

    @Test
    void stateAndTagRules() {
        defaults.addStatement(rule(Set.of(), Set.of(hovered), 9));
        defaults.addStatement(rule(Set.of(inner), Set.of(), 4));
        Node node = model.add("node");
        manager.scheduleElementForStyling(node);
        assertEquals(Int32.valueOf(3), node.values.get(GAP));

        node.states.present(hovered);
        manager.scheduleElementForStyling(node);
        assertEquals(Int32.valueOf(9), node.values.get(GAP), "the state rule applies while the element has the state");
        node.states.absent(hovered);
        manager.scheduleElementForStyling(node);
        assertEquals(Int32.valueOf(3), node.values.get(GAP), "and no longer once it lost it");

        node.tags.present(inner.getIdentifier());
        manager.scheduleElementForStyling(node);
        assertEquals(Int32.valueOf(4), node.values.get(GAP), "the tag rule applies while the element carries the tag");
        node.tags.absent(inner.getIdentifier());
        manager.scheduleElementForStyling(node);
        assertEquals(Int32.valueOf(3), node.values.get(GAP));
    }

    @Test
    void variableAssignments() {
        Rule readsFactor = new Rule(pane, Set.of(), Set.of());
        readsFactor.addRuleStatement(new PropertyAssign(gap, Expression.createVariableExpression(DataExpressionWorld.INT, FACTOR)));
        defaults.addStatement(readsFactor);
        Node parent = model.add("parent");
        Node child = model.add("child");
        model.attach(parent, child);
        Node other = model.add("other");
        manager.totalResetOfStyleSheetCascade();
        assertEquals(Int32.valueOf(2), child.values.get(GAP), "the rule reads the variable's default");

        defaults.addStatement(new VarAssign(FACTOR, Expression.createConstExpression(DataExpressionWorld.INT, Int32.valueOf(6))));
        manager.totalResetOfStyleSheetCascade();
        assertEquals(Int32.valueOf(6), other.values.get(GAP), "a variable assignment changes the rules that read it");

        StyleSheet sub = new StyleSheet(world);
        sub.addStatement(new VarAssign(FACTOR, Expression.createConstExpression(DataExpressionWorld.INT, Int32.valueOf(8))));
        parent.subSheet = sub;
        manager.totalResetOfStyleSheetCascade();
        assertEquals(Int32.valueOf(8), child.values.get(GAP), "in the hierarchy of the sheet that assigns it");
        assertEquals(Int32.valueOf(6), other.values.get(GAP), "and only there");
    }

    private Rule rule(Set<Tag> tags, Set<State> states, int value) {
        Rule rule = new Rule(pane, tags, states);
        rule.addRuleStatement(PropertyAssign.forConstants(gap, Int32.valueOf(value)));
        return rule;
    }

    private final class Node {
        private final Identifier identifier;
        private final W_ObservableSet<Identifier> tags = W_ObservableSet.of();
        private final W_ObservableSet<State> states = W_ObservableSet.of();
        private final W_ObservableList<Node> children = W_ObservableList.of();
        private final Map<Identifier, Data> values = new HashMap<>();
        private Node parent;
        private StyleSheet subSheet;
        private ElementStyleSheet elementSheet;

        private Node(String name) {
            this.identifier = Identifier.valueOf(name);
        }
    }

    private final class Model implements DocumentModel<Node> {
        private final Node root = new Node("root");
        private final WList<DefaultStyleSheet> defaults = WList.of();

        Node add(String name) {
            Node node = new Node(name);
            attach(root, node);
            return node;
        }

        void attach(Node parent, Node child) {
            if (child.parent != null) {
                child.parent.children.extract(child);
            }
            child.parent = parent;
            parent.children.inject(child);
        }

        @Override
        public Node getRoot() {
            return root;
        }

        @Override
        public Node getParent(Node element) {
            return element.parent;
        }

        @Override
        public R_ObservableList<Node> getChildren(Node element) {
            return element.children;
        }

        @Override
        public ElementType getElementType(Node element) {
            return element == root ? new ElementType.Builder(Identifier.valueOf("root"), UIName.DE("Wurzel")).build() : pane;
        }

        @Override
        public Identifier getElementIdentifier(Node element) {
            return element.identifier;
        }

        @Override
        public RSet<Identifier> getTags(Node element) {
            return element.tags;
        }

        @Override
        public RSet<State> getStates(Node element) {
            return element.states;
        }

        @Override
        public RList<DefaultStyleSheet> getDefaultStyleSheets() {
            return defaults;
        }

        @Override
        public StyleSheet getSubStyleSheet(Node element) {
            return element.subSheet;
        }

        @Override
        public ElementStyleSheet getElementStyleSheet(Node element) {
            return element.elementSheet;
        }

        @Override
        public void setProperty(Node element, Identifier property, Data value) {
            element.values.put(property, value);
        }

        @Override
        public void setDefaultValue(Node element, Identifier property, Data value) {
            element.values.put(property, value);
        }

        @Override
        @SuppressWarnings("unchecked")
        public <D extends Data> D getPropertyValue(Node element, Property property) {
            return (D) element.values.getOrDefault(property.getIdentifier(), property.getInitialValue());
        }

        @Override
        public boolean checkTreeConnection(Node element) {
            Node current = element;
            while (current.parent != null) {
                current = current.parent;
            }
            return current == root;
        }

        @Override
        public boolean isPathRelevant(Node element) {
            return true;
        }
    }
}
