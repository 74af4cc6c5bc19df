/*
 * Declares a component that turns numbers into display strings and fills a template with a goal
 * amount, on top of the shared component lifecycle of shutdown and re-initialisation. The same
 * constants are repeated on a nested holder whose single instance is exposed as Companion, so
 * callers can reach them either through the interface or through that object.
 */
package com.calbeza.component.components.currency_formatter;

import com.calbeza.component.interfaces.ComponentLifecycle;

import org.jetbrains.annotations.NotNull;

public interface CurrencyFormatter extends ComponentLifecycle {
    @NotNull
    public static final String NOT_A_NUMBER = "NaN";
    @NotNull
    public static final String PLACEHOLDER = "{0}";
    @NotNull
    public static final CompanionHolder Companion = CompanionHolder.$$INSTANCE;

    @NotNull
    String getFormattedAmount(Number arg);

    @NotNull
    String getFormattedDualDropAmount(String template, String goalAmount);

    /**
     * This class cannot be created from outside; the only instance is the static one made when the
     * class loads.
     */
    final class CompanionHolder {
        @NotNull
        public static final String NOT_A_NUMBER = "NaN";
        @NotNull
        public static final String PLACEHOLDER = "{0}";
        static final CompanionHolder $$INSTANCE = new CompanionHolder();

        private CompanionHolder() {
        }
    }

    @Override
    boolean isShutdownRequired();
    @Override
    void reInitialise();
    @Override
    void shutdown();
    @Override
    void shutdownProcess();
}
