/*
 * Implements the framework's hyperlink node on a JavaFX Hyperlink. The JavaFX action event and the
 * single trigger action both call fireAction, which passes an ActionUIEvent to the handler in
 * onActionProperty when one is set. Label text and graphic go through a
 * LabelPropertyChangeHandler, styling goes through an FXStyleOrganizer, and the toolbox is made on
 * first request. On a context change it reformats the text itself rather than delegating to the
 * label handler.
 */
package jvm.ui_node.uinode.fx.control;

import com.lucanet.base.collection.list.IList;
import com.lucanet.base.collection.list.RList;

import java.util.ArrayList;
import java.util.List;

import javafx.scene.control.Hyperlink;

import jvm.ui_node.uinode.fx.control.toolbox.FXToolbox;
import jvm.ui_node.uinode.fx.styling.FXStyleOrganizer;

import ln.base_binding.notnull.NotNullProperty;
import ln.base_binding.object.ObjectProperty;
import ln.base_binding.object.SimpleObjectProperty;
import ln.base_data.Data;
import ln.base_data.other.Symbol;
import ln.ui_node.UINode;
import ln.ui_node.UINodeOwner;
import ln.ui_node.control.UIHyperlink;
import ln.ui_node.control.toolbox.UIToolbox;
import ln.ui_node.event.AbstractAction;
import ln.ui_node.event.Action;
import ln.ui_node.event.ActionContext;
import ln.ui_node.event.ActionUIEvent;
import ln.ui_node.event.UIEventHandler;
import ln.ui_node.styling.StyleIdentifiers;
import ln.ui_node.styling.StyleOrganizer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class FXHyperlink
		extends Hyperlink
		implements FXLabeled,
		UIHyperlink {

	private final ObjectProperty<UIEventHandler<ActionUIEvent>> onActionProperty;
	private final LabelPropertyChangeHandler                    labelHandler;    // delegate for label
	private final StyleOrganizer<FXHyperlink>                   styleOrganizer;
	private       FXToolbox                                     toolbox;
	private final RList<Action>                                 actions;

	public FXHyperlink(@Nullable UINodeOwner nodeOwner){
		onActionProperty = new SimpleObjectProperty<>(null);
		// Reuses the button trigger identifier, so this action is addressed the same way as a
		// button's.
		actions = IList.of(new AbstractAction(BUTTON_TRIGGER_ACTION) {
			@Override
			protected void doExecute(@NotNull ActionContext context){
				fireAction();
			}
		});

		FXControl.installDefaults(this, nodeOwner);
		styleOrganizer = new FXStyleOrganizer<>(this, StyleIdentifiers.ELEMENT_TYPE_HYPERLINK);

		// Clicks and the trigger action share fireAction, so both reach the handler that is
		// current.
		setOnAction(event -> fireAction());
		setFocusTraversable(true);

		// Created last, and needed before propText, propGraphic or onUIContextChanged are called.
		labelHandler = new LabelPropertyChangeHandler(this);
	}

	/*
	 * Implement FXLabeled
	 */

	@Override
	public @NotNull Symbol getSymbol(){
		return Symbol.HYPERLINK_16;
	}

	@Override
	public @NotNull NotNullProperty<Data> propText(){
		return labelHandler.propText();
	}

	@Override
	public @NotNull ObjectProperty<UINode> propGraphic(){
		return labelHandler.propGraphic();
	}

	/*
	 * Implement UIHyperlink
	 */

	@Override
	public @NotNull ObjectProperty<UIEventHandler<ActionUIEvent>> propOnAction(){
		return onActionProperty;
	}

	/*
	 * Implement UINode
	 */

	@Override
	public void onAttachToSurface(){
		install();
		installToolbox();
	}

	@Override
	public void onDetachFromSurface(){
		uninstall();
		uninstallToolbox();
		// we need to reset ln focus.
		propFocused().set(false);
	}

	@Override
	public void onUIContextChanged(){
		// Formats the current text data for the new UI context and writes the resulting string
		// straight into the JavaFX text.
		setText(format(labelHandler.propText().get()).stringValue());
	}

	/*
	 * internal method
	 */

	@Override
	@Nullable
	public UIToolbox getToolbox(){
		return toolbox;
	}

	@Override
	@NotNull
	public UIToolbox createToolbox(){
		// The toolbox is created lazily and reused, and getToolbox stays null until this has been
		// called.
		if(this.toolbox == null){
			this.toolbox = new FXToolbox(this);
		}
		return this.toolbox;
	}

	@Override
	public @NotNull StyleOrganizer getStyleOrganizer(){
		return styleOrganizer;
	}

	@Override
	public @NotNull RList<Action> actionList(){
		return actions;
	}

	@Override
	public @NotNull List<ValueRow> getSpecificValuesForInspection(){
		final List<ValueRow> rows = new ArrayList<>();
		rows.add(new ValueRow("propText", propText()));
		// Only the framework text property is listed here, not the string JavaFX currently shows.
		return rows;
	}


	private void fireAction(){
		// The handler is read when the action fires, and a null handler makes the action do
		// nothing.
		UIEventHandler<ActionUIEvent> onAction = onActionProperty.get();
		if(onAction != null){
			onAction.handle(new ActionUIEvent(this));
		}
	}
}
