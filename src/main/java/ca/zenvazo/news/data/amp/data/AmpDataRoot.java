/*
 * Simple XML model for an AMP lookup response, holding the ampUrl and canonicalUrl elements.
 */
package ca.zenvazo.news.data.amp.data;

import com.google.gson.annotations.Expose;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class AmpDataRoot {

    @Element(name = "ampUrl")
    @Expose
    public String ampUrl;

    @Element(name = "canonicalUrl")
    @Expose
    public String canonicalUrl;

}
