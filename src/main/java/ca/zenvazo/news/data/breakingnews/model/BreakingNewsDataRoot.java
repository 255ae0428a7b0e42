/*
 * Simple XML root named Elements whose inline BreakingNewsElement children fill the list, and
 * required = false lets the document have none.
 */
package ca.zenvazo.news.data.breakingnews.model;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "Elements")
public class BreakingNewsDataRoot {

    @ElementList(inline = true, entry = "BreakingNewsElement", required = false)
    public List<BreakingNewsDataBreakingNewsElement> breakingNewsElements;

}
