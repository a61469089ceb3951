/*
 * Implements the framework's button node on top of a JavaFX Button. The JavaFX action event and
 * the single trigger action both call fireAction, which passes an ActionUIEvent to the handler
 * held in onActionProperty if one is set. Text and graphic are delegated to a
 * LabelPropertyChangeHandler, styling goes to an FXStyleOrganizer, and a toolbox is created only
 * on request. Attaching to a surface installs the node and its toolbox, and detaching reverses
 * both and clears focus.
 */
package jvm.ui_node.uinode.fx.control;

import com.lucanet.base.collection.list.IList;
import com.lucanet.base.collection.list.RList;

import java.util.ArrayList;
import java.util.List;

import javafx.scene.control.Button;

import jvm.ui_node.uinode.fx.control.toolbox.FXToolbox;
import jvm.ui_node.uinode.fx.styling.FXStyleOrganizer;

import ln.base_binding.notnull.NotNullProperty;
import ln.base_binding.object.ObjectProperty;
import ln.base_binding.object.SimpleObjectProperty;
import ln.base_data.Data;
import ln.base_data.other.Symbol;
import ln.ui_node.UINode;
import ln.ui_node.UINodeOwner;
import ln.ui_node.control.UIButton;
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

public class FXButton
		extends Button
		implements FXLabeled, UIButton {

	/**
	 * While this holds null, both clicks and the trigger action do nothing.
	 */
	private final ObjectProperty<UIEventHandler<ActionUIEvent>> onActionProperty;
	private final StyleOrganizer<FXButton>                      styleOrganizer;
	private final LabelPropertyChangeHandler                    labelHandler;
	private       FXToolbox                                     toolbox;
	private final RList<Action>                                 actions;

	public FXButton(@Nullable UINodeOwner nodeOwner){
		onActionProperty = new SimpleObjectProperty<>(null);
		actions = IList.of(new AbstractAction(BUTTON_TRIGGER_ACTION) {
			@Override
			protected void doExecute(@NotNull ActionContext context){
				fireAction();
			}
		});

		FXControl.installDefaults(this, nodeOwner);
		styleOrganizer = new FXStyleOrganizer<>(this, StyleIdentifiers.ELEMENT_TYPE_BUTTON);

		// JavaFX clicks take the same route as the trigger action, so both reach whichever handler
		// is current.
		setOnAction(event -> fireAction());
		// Built after defaults and style setup; propText, propGraphic and onUIContextChanged all
		// depend on it.
		labelHandler = new LabelPropertyChangeHandler(this);

		setFocusTraversable(true);
	}

	public static FXButton create(@Nullable UINodeOwner nodeOwner, Data<? extends Data> text,
			UIEventHandler<ActionUIEvent> onAction){
		final FXButton button = new FXButton(nodeOwner);
		button.propText().set(text);
		// Buttons made by this factory get a fixed minimum width of 150.
		button.propMinWidth().set(150.0);
		button.propOnAction().set(onAction);

		return button;
	}

	// FXRegion
	@Override
	public double getDefaultMaxWidth(){
		// Integer.MAX_VALUE lets the button take any width its parent offers.
		return Integer.MAX_VALUE;
	}

	// Labeled

	@Override
	public @NotNull Symbol getSymbol(){
		return Symbol.BUTTON;
	}

	@Override
	@Nullable
	public UIToolbox getToolbox(){
		return toolbox;
	}

	@Override
	@NotNull
	public UIToolbox createToolbox(){
		// The toolbox is created lazily: repeated calls return the same instance, and getToolbox
		// returns null until this has run once.
		if(this.toolbox == null){
			this.toolbox = new FXToolbox(this);
		}
		return this.toolbox;
	}

	@Override
	@NotNull
	public String toString(){
		StringBuilder sb = new StringBuilder();
		getStates().forEach(state -> sb.append(state.getIdentifier()).append(", "));
		// The states are joined with a trailing separator, so states a and b give "a, b, " inside
		// the brackets.
		return "FXButton [Text:'" + getText() + "' - " + sb + "] :" + getId();
	}

	/*
	 * Implement UIButton
	 */

	@Override
	public @NotNull NotNullProperty<Data> propText(){
		return labelHandler.propText();
	}

	@Override
	public @NotNull ObjectProperty<UINode> propGraphic(){
		return labelHandler.propGraphic();
	}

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
		// Clears the framework focus flag so that a detached button does not stay marked as
		// focused.
		propFocused().set(false);
	}

	@Override
	@NotNull
	public StyleOrganizer getStyleOrganizer(){
		return styleOrganizer;
	}

	/*
	 * internal methods
	 */

	@Override
	public void onUIContextChanged(){
		labelHandler.onUIContextChanged();
	}

	@Override
	public @NotNull RList<Action> actionList(){
		return actions;
	}

	@Override
	public @NotNull List<ValueRow> getSpecificValuesForInspection(){
		final List<ValueRow> rows = new ArrayList<>();
		rows.add(new ValueRow("propText", propText()));
		// Lists both the framework text property and the string the JavaFX label currently shows,
		// so the two can be compared.
		rows.add(new ValueRow("getText", getText()));
		return rows;
	}

	private void fireAction(){
		// The handler is read at fire time, so a handler set after construction is used.
		UIEventHandler<ActionUIEvent> onAction = onActionProperty.get();
		if(onAction != null){
			onAction.handle(new ActionUIEvent(this));
		}
	}
}
