/*
 * Generic contract where execute takes varargs of P and returns a T.
 */
package ca.zenvazo.news.domain.usecase;

public interface UseCase<T, P>
{
	T execute(final P... params);
}
