/*
 * Turns date strings into Calendar objects for Gson and, through serializer, for Simple XML. Each
 * string is tried against a fixed list of patterns in order, and the first pattern that parses it
 * wins. A SimpleDateFormat is built lazily for each pattern and reused from a map. Both the JSON
 * path (deserialize) and the XML path (CalendarTransformer.read) go through the same private
 * parsing method, and null is returned when no pattern fits.
 */
package ca.zenvazo.news.data.retrofit.converter;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.AbstractMap;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.convert.AnnotationStrategy;
import org.simpleframework.xml.core.Persister;
import org.simpleframework.xml.transform.RegistryMatcher;
import org.simpleframework.xml.transform.Transform;

/**
 * TypeAdapter for {@link Calendar} objects.
 *
 */
public class CalendarTypeAdapter implements JsonDeserializer<Calendar> {

    /**
     * Order matters because the first successful parse is kept. DateFormat.parse may stop before
     * the end of the text, so the longer "MM/dd/yyyy H:mm" is tried before "MM/dd/yyyy"; otherwise
     * the time would be dropped. Patterns with a zone or a literal Z are parsed as UTC, and the
     * rest use the device zone.
     */
    private static final AbstractMap.SimpleEntry[] DATE_FORMAT_STRINGS = new AbstractMap.SimpleEntry[]{
            new AbstractMap.SimpleEntry("EEE, dd MMM yyyy HH:mm:ss Z", TimeZone.getTimeZone("UTC")),
            new AbstractMap.SimpleEntry("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", TimeZone.getTimeZone("UTC")),
            new AbstractMap.SimpleEntry("yyyy-MM-dd'T'HH:mm:ss'Z'", TimeZone.getTimeZone("UTC")),
            new AbstractMap.SimpleEntry("yyyy-MM-dd", TimeZone.getDefault()),
            new AbstractMap.SimpleEntry("dd MMM yyyy", TimeZone.getDefault()),
            new AbstractMap.SimpleEntry("MM/dd/yyyy H:mm", TimeZone.getDefault()),
            new AbstractMap.SimpleEntry("MM/dd/yyyy", TimeZone.getDefault()),
            new AbstractMap.SimpleEntry("KK:mm:ss a", TimeZone.getDefault())
    };

    /**
     * A cache keyed by pattern string, holding one configured SimpleDateFormat per pattern. It is
     * filled only when a pattern is first tried.
     */
    private final Map mFormatMap;

    public CalendarTypeAdapter() {
        mFormatMap = new HashMap<>();
    }

    /**
     * json.getAsString passes the raw text to the pattern loop. A string that fits no pattern
     * gives null rather than an exception.
     */
    @Override
    public Calendar deserialize(final JsonElement json, final Type typeOfT, final JsonDeserializationContext context)
            throws JsonParseException {
        return deserialize(json.getAsString());
    }

    /**
     * Builds a Simple XML Persister whose RegistryMatcher routes every Calendar field or attribute
     * through CalendarTransformer, so XML dates use the same pattern list.
     */
    public Serializer serializer() {

        final RegistryMatcher matcher = new RegistryMatcher();
        matcher.bind(Calendar.class, new CalendarTransformer());

        return new Persister(new AnnotationStrategy(), matcher);
    }

    @SuppressWarnings("unchecked")
    private Calendar deserialize(final String posixTime) {

        DateFormat dateFormat;
        TimeZone timeZone;

        // Patterns are tried in array order, so every pattern before the matching one costs a
        // failed parse.
        for (final Object entry : DATE_FORMAT_STRINGS) {

            try {
                AbstractMap.SimpleEntry<String, TimeZone> pair = (AbstractMap.SimpleEntry<String, TimeZone>) entry;
                String formatString = pair.getKey();
                timeZone = pair.getValue();

                // A cached formatter already has its zone set, so the zone is only applied when
                // the formatter is created.
                if (mFormatMap.containsKey(formatString)) {

                    dateFormat = (SimpleDateFormat) mFormatMap.get(formatString);

                } else {

                    // Locale.ENGLISH makes day and month names such as EEE and MMM parse as
                    // English whatever the device locale.
                    dateFormat = new SimpleDateFormat(formatString, Locale.ENGLISH);
                    dateFormat.setTimeZone(timeZone);

                    mFormatMap.put(formatString, dateFormat);
                }

                // The Calendar takes the pattern's zone, so UTC patterns yield UTC calendars and
                // local patterns yield local ones.
                final Calendar calendar = Calendar.getInstance(timeZone);
                calendar.setTime(dateFormat.parse(posixTime)); // this can get ParseException
                return calendar;

            } catch (final UnsupportedOperationException | ParseException e) {
                // try the next format
            }
        }

        // Reached only when every pattern has failed for the input.
        return null;
    }


    // CLASS

    private class CalendarTransformer implements Transform {

        /**
         * Simple XML passes an untyped value, which is cast before the typed overload is called. A
         * non-Calendar value would fail that cast.
         */
        @Override
        public String write(final Object value) throws Exception {
            return write((Calendar) value);
        }

        @Override
        public Calendar read(final String value) {
            // XML attribute text is parsed with the same pattern list, so an unparseable attribute
            // becomes null.
            return deserialize(value);
        }

        /**
         * Writing is not supported, and the call always throws.
         */
        public String write(final Calendar calendar) throws Exception {
            final UnsupportedOperationException e = new UnsupportedOperationException("Write operation not supported");
            throw new Exception(e);
        }
    }
}
