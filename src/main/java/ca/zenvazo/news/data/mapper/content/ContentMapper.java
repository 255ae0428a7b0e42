/*
 * Adds no behaviour of its own: the constructor hands the image mapper, AMP URL mapper and logger
 * to CommonContentMapper, so every mapping method is inherited.
 */
package ca.zenvazo.news.data.mapper.content;

import ca.zenvazo.news.data.mapper.amp.AmpUrlMapper;
import ca.zenvazo.news.data.mapper.image.ImageMapper;
import ca.zenvazo.news.domain.util.LogUtils;

public class ContentMapper extends CommonContentMapper {

    public ContentMapper(ImageMapper imageMapper, AmpUrlMapper ampUrlMapper, LogUtils log) {
        super(imageMapper, ampUrlMapper, log);
    }


}
