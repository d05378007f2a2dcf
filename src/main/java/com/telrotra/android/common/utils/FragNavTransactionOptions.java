package com.telrotra.android.common.utils;

import androidx.annotation.AnimRes;

/**
 * The animations a FragNavController transaction runs. Enter and exit play when a fragment is
 * pushed or replaced; pop enter and pop exit play when the stack goes back.
 */
public class FragNavTransactionOptions {

    @AnimRes
    final int enterAnimation;
    @AnimRes
    final int exitAnimation;
    @AnimRes
    final int popEnterAnimation;
    @AnimRes
    final int popExitAnimation;

    private FragNavTransactionOptions(Builder builder) {
        enterAnimation = builder.enterAnimation;
        exitAnimation = builder.exitAnimation;
        popEnterAnimation = builder.popEnterAnimation;
        popExitAnimation = builder.popExitAnimation;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        // 0 means no animation.
        private int enterAnimation;
        private int exitAnimation;
        private int popEnterAnimation;
        private int popExitAnimation;

        private Builder() {
        }

        /**
         * In the order enter, exit, pop enter, pop exit.
         */
        public Builder customAnimations(@AnimRes int enter, @AnimRes int exit, @AnimRes int popEnter, @AnimRes int popExit) {
            enterAnimation = enter;
            exitAnimation = exit;
            popEnterAnimation = popEnter;
            popExitAnimation = popExit;
            return this;
        }

        public FragNavTransactionOptions build() {
            return new FragNavTransactionOptions(this);
        }
    }
}
