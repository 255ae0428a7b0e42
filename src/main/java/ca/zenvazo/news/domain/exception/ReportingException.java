/*
 * Empty marker interface that several Throwable subclasses here implement as a tag.
 */
package ca.zenvazo.news.domain.exception;

public interface ReportingException
{
}
