/*
 * Holds three Compose lambdas created once as static fields, so each is reused rather than
 * rebuilt.
 */
package com.dravizo;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletons {
    /**
     * The numeric first argument is the key Compose uses for the lambda, and false marks it as not
     * tracked.
     */
    public static final ComposableLambda fullscreenSingletonLambda0 = ComposableLambdaKt.composableLambdaInstance(-1532585531, false, FullscreenSingletonLambda0.INSTANCE);

    public static final ComposableLambda fullscreenSingletonLambda1 = ComposableLambdaKt.composableLambdaInstance(-1199971966, false, FullscreenSingletonLambda1.INSTANCE);

    public static final ComposableLambda fullscreenSingletonLambda2 = ComposableLambdaKt.composableLambdaInstance(679543586, false, FullscreenSingletonLambda2.INSTANCE);
}
