/*
 * A popup tree chooser whose edited value and committed value are both tree paths into a
 * NodeChooserModel. The edited value comes from propValue in the base class and changes while
 * browsing. commit validates its element through the model and, if valid, copies it into the
 * chosen value held by ChooserState and hides the popup. cancel copies the chosen value back into
 * the edited value, and the delete action resets both to the model's default. Row navigation,
 * collapse and expand are delegated to the NodeChooserSkin built by createSkin.
 */
package jvm.ui_node.fx.widgets.chooser.nodechooser;

import com.lucanet.base.collection.list.IList;
import com.lucanet.base.collection.list.RList;
import com.lucanet.binding.collection.set.W_ObservableSet;

import jvm.ui_node.fx.widgets.chooser.base.PopupChooserBaseSkin;
import jvm.ui_node.fx.widgets.chooser.base.ResizablePopupChooserBase;

import ln.base_binding.object.ObjectProperty;
import ln.base_binding.object.SimpleObjectProperty;
import ln.base_data.other.Symbol;
import ln.base_util.EqualsAndHashCodeUtil;
import ln.ui_logger.api.Logger;
import ln.ui_logger.api.LoggerService;
import ln.ui_node.UINodeOwner;
import ln.ui_node.control.chooser.UIChooserBase;
import ln.ui_node.control.chooser.node.NodeChooserModel;
import ln.ui_node.control.chooser.node.NodeChooserModelIterator;
import ln.ui_node.control.chooser.node.UINodeChooser;
import ln.ui_node.control.selection.TreePath;
import ln.ui_node.control.selection.ValidationSummary;
import ln.ui_node.event.AbstractAction;
import ln.ui_node.event.Action;
import ln.ui_node.event.ActionContext;
import ln.ui_node.styling.StyleIdentifiers;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class FXNodeChooser<T> extends ResizablePopupChooserBase<TreePath<T>> implements UINodeChooser<T> {

	/**
	 * Built once per chooser. The action classes are inner classes, so each one acts on this
	 * instance. Show passes false to ShowingDependentAction, while Cancel, Commit and the four
	 * navigation actions pass true. Delete extends AbstractAction instead.
	 */
	private final RList<Action> actions = IList.of(
			new ShowAction(),
			new DeleteAction(),
			new CancelAction(),
			new CommitAction(),
			new NextRowAction(),
			new PreviousRowAction(),
			new CollapseAction(),
			new ExpandAction()

	);

	private final NodeChooserModel<T> model;
	private final ChooserState<T> state;
	private static final Logger logger = LoggerService.get().getErrorLogger(FXNodeChooser.class);

	/**
	 * Keeps the committed value apart from the edited one. It starts at the model's default and
	 * otherwise forwards to the model.
	 */
	final static class ChooserState<T> {

		private final NodeChooserModel<T> model;
		private final ObjectProperty<TreePath<T>> chosenValue;

		private ChooserState(@NotNull final NodeChooserModel<T> model) {
			this.model = model;
			this.chosenValue = new SimpleObjectProperty<>("$NodeChooserChosenValue", model.getDefaultValue());
		}

		@SuppressWarnings("unchecked")
		T getRootValue() {
			// The cast is unchecked, so a root value of another type fails only where a caller
			// uses it as T.
			return (T) model.getRoot().getValueAsObject();
		}

		@NotNull
		public W_ObservableSet<T> getExpandedNodes() {
			return model.propExpandedNodes();
		}

		TreePath<T> getDefaultValue() {
			return model.getDefaultValue();
		}

		public ObjectProperty<TreePath<T>> propChosenValue() {
			return chosenValue;
		}
	}

	public FXNodeChooser(@Nullable final UINodeOwner owner, @NotNull final NodeChooserModel<T> model) {
		super(owner, StyleIdentifiers.ELEMENT_TYPE_NODE_CHOOSER);
		this.model = model;
		this.state = new ChooserState<>(model);
	}

	@Override
	@NotNull
	public Symbol getSymbol() {
		return Symbol.TREE;
	}

	@Override
	@NotNull
	public RList<Action> actionList() {
		return actions;
	}


	@Override
	@NotNull
	public ObjectProperty<TreePath<T>> propChosenValue() {
		return state.propChosenValue();
	}

	@Override
	public @NotNull NodeChooserModel<T> getNodeChooserModel() {
		return model;
	}

	@Override
	public @Nullable TreePath<T> toTreePath(final T value) {
		// Walks the whole model in iterator order and returns the first path whose element equals
		// value by EqualsAndHashCodeUtil. Duplicate elements therefore resolve to the earliest
		// path, the cost is linear in the nodes visited, and null means no match.
		NodeChooserModelIterator<T> it = new NodeChooserModelIterator<>(model, true);
		while(it.hasNext()) {
			TreePath<T> nxt = it.next();
			if (EqualsAndHashCodeUtil.equals(nxt.getElement(), value)) {
				return nxt;
			}
		}
		return null;
	}

	@Override
	@NotNull
	protected final PopupChooserBaseSkin createSkin() {
		// The navigation, collapse and expand actions cast getSkin() to NodeChooserSkin, so the
		// skin created here must stay of that type.
		return new NodeChooserSkin<>(this);
	}

	@NotNull
	ChooserState<T> getState() {
		return state;
	}


	@Override
	public void commit() {
		// A null edited value makes commit do nothing: the popup stays open and the chosen value
		// is kept.
		TreePath<T> value = propValue().get();
		if (value != null) {
			ValidationSummary validationSummary =
					model.getValidationAccess().isValid(value.getElement());
			if (validationSummary.isValid()) {
				state.propChosenValue().set(value);
				hidePopup();
			} else {
				// An invalid element leaves the chosen value unchanged and the popup open; only a
				// warning is logged.
				logger.warn("Show Tooltip: %s is invalid = %s", value.getElement(), validationSummary);
			}
		}
	}

	// Resets both the edited and the chosen value to the model's default.
	private void resetValue() {
		// Both properties receive the same default, so a later cancel also restores that default.
		TreePath<T> defaultValue = state.getDefaultValue();
		propValue().set(defaultValue);
		state.propChosenValue().set(defaultValue);
		hidePopup();
	}



	@Override
	public void cancel() {
		// Discards the edit by restoring the last chosen value. For example, after browsing from
		// path A to path B without committing, the edited value returns to A.
		propValue().set(state.propChosenValue().get());
		hidePopup();
	}

	private final class ShowAction extends ShowingDependentAction {
		private ShowAction() {
			super(UIChooserBase.CHOOSER_SHOW, false);
		}

		@Override
		protected void doExecute(@NotNull final ActionContext context) {
			show();
		}
	}

	private final class DeleteAction extends AbstractAction {
		private DeleteAction() {
			super(UIChooserBase.CHOOSER_DELETE);
		}

		@Override
		protected void doExecute(@NotNull final ActionContext context) {
			resetValue();
		}
	}


	private final class CancelAction extends ShowingDependentAction {
		private CancelAction() {
			super(UIChooserBase.CHOOSER_CANCEL, true);
		}

		@Override
		protected void doExecute(@NotNull final ActionContext context) {
			cancel();
		}
	}


	private final class CommitAction extends ShowingDependentAction {
		private CommitAction() {
			super(UIChooserBase.CHOOSER_COMMIT, true);
		}

		@Override
		protected void doExecute(@NotNull final ActionContext context) {
			commit();
		}
	}

	/**
	 * Moves the selection to the next node through the skin.
	 */
	private final class NextRowAction extends ShowingDependentAction {
		private NextRowAction() {
			super(UIChooserBase.CHOOSER_NEXT_ROW, true);
		}

		@Override
		protected void doExecute(@NotNull final ActionContext context) {
			((NodeChooserSkin<?>)getSkin()).selectNextNode();
		}
	}

	/**
	 * Moves the selection to the previous node through the skin.
	 */
	private final class PreviousRowAction extends ShowingDependentAction {
		private PreviousRowAction() {
			super(UIChooserBase.CHOOSER_PREVIOUS_ROW, true);
		}

		@Override
		protected void doExecute(@NotNull final ActionContext context) {
			((NodeChooserSkin<?>)getSkin()).selectPreviousNode();
		}
	}


	/**
	 * Collapses the chosen node through the skin, which shares the model's expanded-node set
	 * exposed by ChooserState.
	 */
	private final class CollapseAction extends ShowingDependentAction {
		private CollapseAction() {
			super(UINodeChooser.NODE_CHOOSER_COLLAPSE, true);
		}

		@Override
		protected void doExecute(@NotNull final ActionContext context) {
			((NodeChooserSkin<?>)getSkin()).collapseChosenNode();
		}
	}

	/**
	 * Expands the chosen node through the skin, the counterpart of CollapseAction.
	 */
	private final class ExpandAction extends ShowingDependentAction {
		private ExpandAction() {
			super(UINodeChooser.NODE_CHOOSER_EXPAND, true);
		}

		@Override
		protected void doExecute(@NotNull final ActionContext context) {
			((NodeChooserSkin<?>)getSkin()).expandChosenNode();
		}
	}
}
