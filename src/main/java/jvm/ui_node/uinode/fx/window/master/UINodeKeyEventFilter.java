package jvm.ui_node.uinode.fx.window.master;

import javafx.event.EventHandler;
import javafx.scene.Node;
import javafx.scene.input.KeyEvent;

import jvm.ui_node.uinode.fx.FXNode;
import jvm.ui_node.uinode.fx.util.KeyEventUtil;
import jvm.ui_node.uinode.fx.util.NodeUtilities;

import ln.base_data.text.UnicodeUtil;
import ln.base_util.EqualsAndHashCodeUtil;
import ln.ui_data.keyboard.KeyStroke;
import ln.ui_node.UINodeService;
import ln.ui_node.event.ActionManager;

/**
 * Event filter for a {@link FXNode}, which deals with the core logic of the event handling mechanism of UINodes.
 * <p>
 * On a KEY_PRESSED-event, the key stroke is passed to the {@link ActionManager} together with the UINode path of the
 * node. If an action handles it, the event is consumed and, for printable keys, the following KEY_TYPED-event is
 * suppressed, so that e.g. a focused text field does not insert the typed character as well.
 * <p>
 * KEY_TYPED-events that are not suppressed are offered to the {@link ActionManager} as key char actions if they carry
 * a single printable character.
 */
public class UINodeKeyEventFilter implements EventHandler<KeyEvent> {
	private final FXNode node;
	/**
	 * Whether the next KEY_TYPED event must be consumed. Set on every KEY_PRESSED event: true if an action handled the
	 * key stroke and its key is printable, false otherwise. Reset by the next KEY_TYPED event.
	 */
	private boolean suppressNextTypeEvent;

	/**
	 * Constructor.
	 *
	 * @param node                  to apply the event filter to.
	 * @param suppressNextTypeEvent initial state of suppressNextTypeEvent
	 */
	public UINodeKeyEventFilter(final FXNode node, final boolean suppressNextTypeEvent) {
		this.node = node;
		this.suppressNextTypeEvent = suppressNextTypeEvent;
	}

	public void handle(final KeyEvent e) {
		if (e.getEventType() == KeyEvent.KEY_PRESSED) {
			suppressNextTypeEvent = true;
			final ActionManager actionManager = UINodeService.get().getActionManager();
			final KeyStroke stroke = KeyEventUtil.convertFXKeyEvent(e);
			final boolean keyStrokeRegistered = actionManager.handle(stroke, NodeUtilities.buildUINodePath((Node) node));
			if (keyStrokeRegistered) {
				e.consume();
				suppressNextTypeEvent = stroke.getKeyCode().isPrintable();
			}
			else {
				suppressNextTypeEvent = false;
			}
		}
		else if (e.getEventType() == KeyEvent.KEY_TYPED) {
			if (suppressNextTypeEvent) {
				suppressNextTypeEvent = false;
				e.consume();
			}
			else {
				final String c = e.getCharacter();
				if (isPrintableCharacter(c)) {
					final ActionManager actionManager = UINodeService.get().getActionManager();
					if (actionManager.handleKeyCharAction(c.charAt(0), NodeUtilities.buildUINodePath((Node) node))) {
						e.consume();
					}
				}
			}
		}
	}

	public boolean isSuppressNextTypeEvent() {
		return suppressNextTypeEvent;
	}

	/**
	 * Determines whether the given character is printable or not: it must not be {@link KeyEvent#CHAR_UNDEFINED},
	 * must consist of exactly one character, and the type of that character (according to
	 * {@link java.lang.Character#getType(char)}) must be valid for text according to
	 * {@link UnicodeUtil#isValidForText(int)}.
	 *
	 * @param c the character to analyze.
	 * @return whether the given character can be considered as printable or not.
	 */
	private static boolean isPrintableCharacter(final String c) {
		// if the character is equal to undefined (= "not a character")
		if (EqualsAndHashCodeUtil.equals(c, KeyEvent.CHAR_UNDEFINED)) {
			return false;
		}
		// if the string contains exactly one character
		if (c.length() == 1) {
			// if the single character is of a printable type character
			return UnicodeUtil.isValidForText(Character.getType(c.charAt(0)));
		}
		return false;
	}
}
