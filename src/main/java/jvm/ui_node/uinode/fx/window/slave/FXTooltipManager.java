package jvm.ui_node.uinode.fx.window.slave;

import jvm.ui_node.uinode.fx.FXNode;

import ln.base_binding.ValueChangeListener;
import ln.base_binding.notnull.NotNullProperty;
import ln.base_binding.notnull.SimpleNotNullProperty;
import ln.base_data.Data;
import ln.base_data.text.Text;
import ln.ui_node.window.slave.UITooltipManager;

import org.jetbrains.annotations.NotNull;

/**
 * A tooltip manager assigned to a {@link FXNode}, showing the tooltip with the behaviour specified in the UINode
 * architecture.
 */
public class FXTooltipManager implements UITooltipManager {
	/**
	 * The node handled by this Tooltip manager.
	 */
	private final FXNode node;

	/**
	 * The window used to display the tooltip itself, or null if there is no tooltip window attached yet.
	 */
	private FXTooltipWindow tooltipWindow;

	/**
	 * Property for the tooltip text.
	 */
	private final NotNullProperty<Data> tooltipText = new SimpleNotNullProperty<>(Text.NIL);

	/**
	 * Change listener assigned to the property for the tooltip text as long as there is no {@link FXTooltipWindow}
	 * available yet (as soon as {@link #tooltipText} is not NIL any more, a {@link FXTooltipWindow} can be created).
	 */
	private final ValueChangeListener<Data> tooltipTextListener = (target, oldValue, newValue) -> {
		onTooltipTextChanged(newValue);
	};

	/**
	 * Ctor.
	 *
	 * @param node to use this tooltip manager for
	 */
	public FXTooltipManager(@NotNull FXNode node) {
		this.node = node;
	}

	@Override
	public NotNullProperty<Data> propTooltipText() {
		return this.tooltipText;
	}

	/**
	 * Installs the tooltip manager: binds an existing tooltip window to the node, or creates one as soon as the
	 * tooltip text is not NIL.
	 */
	public void install() {
		if (tooltipWindow != null) {
			tooltipWindow.bindText();
		}
		// if we don't have a tooltip yet
		else {
			// if the tooltip text is NIL
			if (tooltipText.get().isNIL()) {
				// watch the property until it changes
				propTooltipText().addChangeListener(tooltipTextListener);
			}
			// if the tooltip text is not NIL
			else {
				// create a new tooltip
				createTooltipWindow();
			}
		}
	}

	/**
	 * Un-Installs the tooltip manager. It removes the tooltip-behaviour from the node.
	 */
	public void uninstall() {
		// if tooltip window was created yet
		if (tooltipWindow != null) {
			tooltipWindow.unbindText();
		}
		else {
			propTooltipText().removeChangeListener(tooltipTextListener);
		}
	}

	private void createTooltipWindow() {
		tooltipWindow = new FXTooltipWindow(node);
		tooltipWindow.bindText();
	}

	private void onTooltipTextChanged(@NotNull Data newValue) {
		if (!newValue.isNIL()) {
			createTooltipWindow();
			propTooltipText().removeChangeListener(tooltipTextListener);
		}
	}
}
