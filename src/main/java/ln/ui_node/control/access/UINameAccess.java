package ln.ui_node.control.access;

import java.util.HashMap;
import java.util.Map;

import ln.base_binding.notnull.NotNullProperty;
import ln.base_binding.notnull.ObservableNotNull;
import ln.base_binding.notnull.SimpleNotNull;
import ln.base_binding.notnull.SimpleNotNullProperty;
import ln.base_binding.nullsafe.NullsafeProperty;
import ln.base_data.i18n.UIName;

import org.jetbrains.annotations.NotNull;

/**
 * <h1>Access to name of an item</h1>
 *
 * Function interface to provide access to the name of
 * an item of type T
 */
@FunctionalInterface
public interface UINameAccess<T> {
	
	/**
	 * {@link UINameAccess} that provides all elements with empty names
	 * 
	 * @return {@link UINameAccess} that provides all elements with empty names
	 */
	static <T> UINameAccess<T> withoutUINames() {
		return o -> new SimpleNotNull<UIName>(UIName.NIL);
	}

	/**
	 * @param item affected UI-Node
	 * @return The {@link UIName} of the {@link UINode}
	 */
	@NotNull ObservableNotNull<UIName> getUIName(T item);


	/**
	 * <h1>Safe UINameAccess</h1>
	 * {@link UINameAccess} that caches, per item, a property
	 * bound to the {@link UIName} supplied by a delegate {@link UINameAccess}
	 */
	class SafeUINameAccess<T> implements UINameAccess<T> {
		private final Map<T, NotNullProperty<UIName>> nameCache = new HashMap<>();
		private final UINameAccess<T> delegate;
		
		/**
		 * Creates a new {@link SafeUINameAccess} with the
		 * given {@link UINameAccess} as delegate.
		 * 
		 * @param delegate The {@link UINameAccess} to cache values of
		 */
		public SafeUINameAccess(final UINameAccess<T> delegate) {
			this.delegate = delegate;
		}
		
		@Override
		@NotNull public ObservableNotNull<UIName> getUIName(T o) {
			return nameCache.computeIfAbsent(o, o2 -> {
				NotNullProperty<UIName> property = new SimpleNotNullProperty<>(UIName.NIL);
				property.bindTo(delegate.getUIName(o));
				return property;
			});
		}
		
		/**
		 * Destroys the {@link SafeUINameAccess}, clearing all the cached values and
		 * unbinding the cached properties.
		 * Requesting an {@link UIName} on this after calling this method results in undefined behavior
		 */
		public void destroy() {
			nameCache.values().forEach(NullsafeProperty::unbind);
			nameCache.clear();
		}
		
	}
}
