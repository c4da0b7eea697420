/*
 * Stand-in for Sentry's LazyEvaluator.Evaluator: computes a value when it is first needed.
 */
package io.sentry.util;

public interface LazyEvaluator$Evaluator {
    Object evaluate();
}
