/*
 * Sealed set of states for a pending network query. Only Success carries a value.
 */
package world.colddark.moref3.network;

public sealed interface QueryState<T> permits QueryState.None, QueryState.Waiting, QueryState.Failed, QueryState.Success {

	/**
	 * Records compare by their components, so any two None instances are equal.
	 */
	record None<T>() implements QueryState<T> {}

	record Waiting<T>() implements QueryState<T> {}

	record Failed<T>() implements QueryState<T> {}

	record Success<T>(T value) implements QueryState<T> {}
}
