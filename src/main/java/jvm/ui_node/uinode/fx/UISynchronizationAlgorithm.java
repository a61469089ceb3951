/*
 * Chooses, by OS name, how an embedded Swing component is refreshed after its FX host changes
 * size. calcPlatformDependentAlgorithm returns the first constant, in declaration order, whose
 * isSupported matches, and falls back to WINDOWS_10_AND_OpenJFX_11. As a result, only an OS name
 * containing "Windows 7" gets the no-op strategy; every other OS gets revalidate and repaint.
 */
package jvm.ui_node.uinode.fx;

import java.util.function.Supplier;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import ln.base_util.SystemUtil;

import org.jetbrains.annotations.NotNull;

public enum UISynchronizationAlgorithm {

    /**
     * Does no refresh at all on Windows 7.
     */
    WINDOWS_7 {
        @Override
        public void synchronize(@NotNull Supplier<JComponent> jComponent) {
        }

        @Override
        protected boolean isSupported() {
            String osName = SystemUtil.getOSName();
            // Checks for a substring, so any OS name that contains "Windows 7" matches.
            return osName.contains("Windows 7");
        }
    },

    WINDOWS_10_AND_OpenJFX_11 {
        @Override
        public void synchronize(@NotNull Supplier<JComponent> jComponent) {
            // Nesting invokeLater twice moves the refresh behind everything already queued and
            // behind whatever the first queued task adds. A null component, meaning content not
            // yet set, is skipped.
            SwingUtilities.invokeLater(() -> SwingUtilities.invokeLater(() -> {
                JComponent component = jComponent.get();
                if (component != null) {
                    component.revalidate();
                    component.repaint();
                }
            }));
        }

        @Override
        protected boolean isSupported() {
            String osName = SystemUtil.getOSName();
            // Unlike WINDOWS_7, this requires an exact match, but the fallback below picks this
            // constant anyway.
            return "Windows 10".equals(osName);
        }
    };

    @NotNull
    public static UISynchronizationAlgorithm calcPlatformDependentAlgorithm() {
        for (UISynchronizationAlgorithm algorithm : values()) {
            if (algorithm.isSupported()) {
                return algorithm;
            }
        }

        // Reached for every OS that neither constant matched, so the result is never null.
        return WINDOWS_10_AND_OpenJFX_11;
    }

    public abstract void synchronize(@NotNull Supplier<JComponent> jSupplier);
    protected abstract boolean isSupported();
}
