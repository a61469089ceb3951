/*
 * A JavaFX check box that maps a three-valued Bool selection (TRUE, FALSE, NIL) onto the control's
 * selected and indeterminate flags, and a mandatory flag onto whether the indeterminate state is
 * allowed. The constructor only builds the state and listeners. onAttachToSurface first pushes the
 * current mandatory and selected values to the control and then listens in both directions, and
 * onDetachFromSurface removes those listeners again. A nested boolean tracks whether the label has
 * text and drives a noText pseudo-class for styling. Two actions toggle or clear the selection.
 */
package jvm.ui_node.uinode.fx.control;

import com.lucanet.base.collection.list.IList;
import com.lucanet.base.collection.list.RList;

import java.util.ArrayList;
import java.util.List;

import javafx.beans.value.ChangeListener;
import javafx.css.PseudoClass;
import javafx.scene.control.CheckBox;

import jvm.ui_node.uinode.fx.control.toolbox.FXToolbox;
import jvm.ui_node.uinode.fx.styling.FXStyleOrganizer;

import ln.base_binding.ValueChangeListener;
import ln.base_binding.bool.W_AbstractObservableBoolean;
import ln.base_binding.bool.W_ObservableBoolean;
import ln.base_binding.notnull.NotNullProperty;
import ln.base_binding.notnull.SimpleNotNullProperty;
import ln.base_binding.object.ObjectProperty;
import ln.base_data.Data;
import ln.base_data.other.Bool;
import ln.base_data.other.Symbol;
import ln.base_data.text.Text;
import ln.ui_node.UINode;
import ln.ui_node.UINodeOwner;
import ln.ui_node.control.UICheckBox;
import ln.ui_node.control.toolbox.UIToolbox;
import ln.ui_node.event.AbstractAction;
import ln.ui_node.event.Action;
import ln.ui_node.event.ActionContext;
import ln.ui_node.styling.StyleIdentifiers;
import ln.ui_node.styling.StyleOrganizer;
import ln.ui_node.styling.StyleableUINode;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class FXCheckBox
		extends CheckBox
		implements FXLabeled,
		UICheckBox {

	/**
	 * Turned on while the label text state is false, so styles can target check boxes without
	 * text.
	 */
	private static final PseudoClass noTextPseudoClass = PseudoClass.getPseudoClass("noText");

	private final StyleOrganizer<FXCheckBox>                 styleOrganizer;
	private final FXLabeled.LabelPropertyChangeHandler       labelHandler;
	private       FXToolbox                                  toolbox;
	private final FXCheckBox.TextBooleanState                textState;
	private final W_ObservableBoolean                        mandatory;
	private final NotNullProperty<Bool>                      selected;
	private final ValueChangeListener<Bool>                  selectedListener;
	private final ValueChangeListener<Bool>                  mandatoryListener;
	private final ChangeListener<Boolean>                    selectedPropertyListener;
	private final RList<Action>                              actions;
	/**
	 * True only while applySelected unchecks the control for a NIL value, so the control listener
	 * does not write FALSE back over NIL.
	 */
	private       boolean                                    applyingSelected;


	public FXCheckBox(@Nullable UINodeOwner nodeOwner){
		textState = new FXCheckBox.TextBooleanState();

		mandatory = W_ObservableBoolean.of(false);
		selected = new SimpleNotNullProperty<>(Bool.NIL);

		selectedListener = (value, oldValue, newValue) -> applySelected(newValue);
		// Carries the user's clicks from the control back to the Bool property.
		selectedPropertyListener = (value, oldValue, newValue) -> {
			if(!applyingSelected){
				selected.set(newValue ? Bool.TRUE : Bool.FALSE);
			}
		};
		mandatoryListener = (value, oldValue, newValue) -> applyMandatory(newValue);

		actions = IList.of(
				new FXCheckBox.SwitchAction(),
				new FXCheckBox.ClearAction()
		);

		FXControl.installDefaults(this, nodeOwner);
		styleOrganizer = new FXStyleOrganizer<>(this, StyleIdentifiers.ELEMENT_TYPE_CHECK_BOX);
		labelHandler = new LabelPropertyChangeHandler(this);

		// Should we use at all? Lets make text appear verbatim
		setMnemonicParsing(false);
		// Must come after installDefaults, which switches focus traversal off.
		setFocusTraversable(true);

		// Re-evaluates the text state on every text change. The constructor of TextBooleanState
		// already sets noText for the initial empty state.
		propText().addChangeListener((value, oldValue, newValue) -> textState.updateFromText());

		// Matches the initial NIL selection before anything is attached.
		indeterminateProperty().set(true);
	}

	@Override
	public @NotNull Symbol getSymbol(){
		return Symbol.OK_16;
	}

	@Override
	public @NotNull RList<Action> actionList(){
		return actions;
	}

	@Override
	@Nullable
	public UIToolbox getToolbox(){
		return toolbox;
	}

	@Override
	@NotNull
	public UIToolbox createToolbox(){
		// Created lazily once and reused by later calls.
		if(this.toolbox == null){
			this.toolbox = new FXToolbox(this);
		}
		return this.toolbox;
	}

	@Override
	@NotNull
	public String toString(){
		return "FXLabel" + StyleableUINode.getStylingSetup(this) + " '" + getText() + "'";
	}

	/*
	 * Implement UILabel
	 */

	@Override
	public @NotNull NotNullProperty<Data> propText(){
		return labelHandler.propText();
	}

	@Override
	public @NotNull ObjectProperty<UINode> propGraphic(){
		return labelHandler.propGraphic();
	}

	/*
	 * Implement UICheckBox
	 */

	@Override
	public @NotNull NotNullProperty<Bool> propSelected(){
		return selected;
	}

	@Override
	public @NotNull W_ObservableBoolean propMandatory(){
		return mandatory;
	}

	/*
	 * Implement Styleable
	 */

	@Override
	public @NotNull StyleOrganizer getStyleOrganizer(){
		return styleOrganizer;
	}

	/*
	 * Implement UINode
	 */

	@Override
	public void onAttachToSurface(){
		// Mandatory is applied before the selected value is pushed. A NIL selection turned into
		// FALSE here is then shown by applySelected, because selectedListener is not registered
		// yet.
		applyMandatory(mandatory.getValueAsObject());
		mandatory.addChangeListener(mandatoryListener);
		applySelected(selected.getValueAsObject());
		selected.addChangeListener(selectedListener);
		selectedProperty().addListener(selectedPropertyListener);

		install();
		installToolbox();
	}

	@Override
	public void onDetachFromSurface(){
		mandatory.removeChangeListener(mandatoryListener);
		selected.removeChangeListener(selectedListener);
		selectedProperty().removeListener(selectedPropertyListener);

		uninstall();
		uninstallToolbox();
	}

	/*
	 * internal methods
	 */

	@Override
	public void onUIContextChanged(){
		labelHandler.onUIContextChanged();
	}

	@Override
	public @NotNull List<ValueRow> getSpecificValuesForInspection(){
		final List<ValueRow> rows = new ArrayList<>();
		rows.add(new ValueRow("propSelected", propSelected().toString()));
		return rows;
	}


	private void applyMandatory(@NotNull Bool mandatory){
		// Mandatory TRUE disallows the indeterminate state and replaces a NIL selection with
		// FALSE. Mandatory FALSE allows NIL again but leaves the current value as it is.
		setAllowIndeterminate(mandatory.isFalse());
		if(mandatory.isTrue() && selected.get().isNIL()){
			selected.set(Bool.FALSE);
		}
	}

	private void applySelected(@NotNull Bool selected){
		// NIL shows as unchecked, plus indeterminate only when the box is not mandatory.
		if(selected.isNIL()){
			applyingSelected = true;
			// The try/finally resets the guard even if setSelected throws.
			try{
				setSelected(false);
			}
			finally{
				applyingSelected = false;
			}
			if(mandatory.isFalse()){
				setIndeterminate(true);
			}
		}
		else{
			// Any non-NIL value leaves the indeterminate look, for example TRUE gives checked and
			// not indeterminate.
			setSelected(selected.isTrue());
			setIndeterminate(false);
		}
	}


	private class TextBooleanState
			extends W_AbstractObservableBoolean {

		TextBooleanState(){
			super(false);
			pseudoClassStateChanged(noTextPseudoClass, true);
		}

		@Override
		protected void invalidated(){
			// Runs on each change of the text state, so noText tracks it: no text gives noText on.
			pseudoClassStateChanged(noTextPseudoClass, isFalse());
		}

		private void updateFromText(){
			// Text whose Text.valueOf form is NIL counts as no text.
			if(!Text.valueOf(getText()).isNIL()){
				set(true);
			}
			else{
				set(false);
			}
		}
	}


	private class SwitchAction
			extends AbstractAction {

		private SwitchAction(){
			super(CHECK_BOX_SWITCH);
		}

		@Override
		protected void doExecute(@NotNull ActionContext context){
			// Writes the flipped value through the Bool property and clears indeterminate on the
			// control directly, because selectedListener is registered only while the box is
			// attached.
			selected.set(selected.getValueAsObject().not());
			indeterminateProperty().set(false);
		}
	}


	private class ClearAction
			extends AbstractAction {

		private ClearAction(){
			super(CHECK_BOX_CLEAR);
		}

		@Override
		protected void doExecute(@NotNull ActionContext context){
			// A mandatory box keeps its value, because NIL is not a valid selection there.
			if(mandatory.isFalse()){
				selected.set(Bool.NIL);
				indeterminateProperty().set(true);
			}
		}
	}
}
