/*
 * Builds a Text value from typed keys. Keys in the blocked set are ignored and backspace drops the
 * last character. Any other key appends its text, upper-cased when Shift is down and lower-cased
 * otherwise. The new value is stored only if Text.tryValueOf accepts it.
 */
package jvm.ui_node.fx.widgets.selectionpopup;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import javafx.event.EventHandler;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;

import ln.base_binding.notnull.NotNullProperty;
import ln.base_data.InvalidDataException;
import ln.base_data.text.Text;

class TextKeyHandler implements EventHandler<KeyEvent> {
	
	private final NotNullProperty<Text> textProperty;
	

	public TextKeyHandler(NotNullProperty<Text> textProperty) {
		this.textProperty = textProperty;
		// blockedKeys, declared below, is initialised before the constructor body runs, so the set
		// already exists when it is filled here.
		Collections.addAll(blockedKeys,
		                   KeyCode.UP,
		                   KeyCode.LEFT,
		                   KeyCode.DOWN ,
		                   KeyCode.RIGHT,
		                   KeyCode.TAB, KeyCode.ENTER,
		                   KeyCode.DEAD_CIRCUMFLEX,
		                   KeyCode.SHIFT,
		                   KeyCode.DELETE,
		                   KeyCode.ESCAPE
		);
	}
	
	
	private final Set<KeyCode> blockedKeys=new HashSet<>();
	@Override
	public void handle(KeyEvent event) {
		// Blocked keys return without consuming the event, so other handlers still receive it.
		if(blockedKeys.contains(event.getCode())){
			return;		
		}
		String text = textProperty.get().stringValue();
		String keyText;
		if (event.getCode() == KeyCode.BACK_SPACE) {
			// Backspace on empty text changes nothing and leaves the event unconsumed.
			if (text.isEmpty()) {
				return;
			}
			keyText = text.substring(0, text.length() - 1);
			textProperty.set(Text.valueOf(keyText));
			event.consume();
		} else {
			if(event.isShiftDown()){
				// The case is decided only by Shift, so typing without Shift always appends lower
				// case.
				keyText=event.getText().toUpperCase();
			}else{
				keyText=event.getText().toLowerCase();
			}
			final String addedKey=keyText;
			final String versus=text+addedKey;
			try{
				textProperty.set(Text.tryValueOf(versus));
				event.consume();
			}catch (InvalidDataException e){
				System.out.println(event.getCode());
			}
		}
	}
}
