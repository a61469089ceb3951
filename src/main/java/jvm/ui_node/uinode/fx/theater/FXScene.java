package jvm.ui_node.uinode.fx.theater;

import jvm.ui_node.uinode.fx.FXNode;
import jvm.ui_node.uinode.fx.pane.FXPane;

import ln.base_binding.object.ChangeAwareObjectProperty;
import ln.base_binding.object.ObjectProperty;
import ln.base_data.other.Symbol;
import ln.ui_layout.StackLayout;
import ln.ui_node.UINode;
import ln.ui_node.UINodeOwner;
import ln.ui_node.styling.StyleIdentifiers;
import ln.ui_node.theater.UIScene;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The FXScene represents the main container.
 */
public class FXScene extends FXPane<StackLayout> implements UIScene {
	
	private final ObjectProperty<UINode> content = new ChangeAwareObjectProperty<UINode>(null) {
		
		@Override
		protected void changed(@Nullable UINode oldValue, @Nullable UINode newValue) {
			if (oldValue != null) {
				propContainerChildren().extract(oldValue);
			}
			if (newValue != null) {
				propContainerChildren().inject(newValue);
			}
		}
	};
	
	/**
	 * Creates a new instance of this given component.
	 *
	 * @param owner The owner of this component or {@code null} if there is no owner yet.
	 */
	public FXScene(@Nullable UINodeOwner owner) {
		super(owner, StyleIdentifiers.ELEMENT_TYPE_SCENE);
		
		FXNode.installDefaults(this, owner);
		
		/** we want use scene as focus cycle root */
		propFocusCycleRoot().set(true);
	}
	
	@Override
	protected StackLayout createLayout() {
		return new StackLayout(this, this::requestLayout);
	}
	
	@Override
	public void onDetachFromSurface() {
		super.onDetachFromSurface();
		/** we are not focused anymore once detached */
		propFocused().set(false);
	}
	
	@NotNull
	@Override
	public Symbol getSymbol() {
		return Symbol.STAGE_16;
	}
	
	@Override
	public ObjectProperty<UINode> propContent() {
		return content;
	}
}
