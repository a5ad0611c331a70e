/*
 * Turns line-based "key=value" text into a new instance of a given class. Each line is split at
 * its first '='. The text after it goes to the declared field with that name, converted to Boolean
 * only when the field is boolean. Keys with no matching field are stored in the object itself when
 * it is a GenericData or Map. The Reader and charset overloads of parseAndClose close their input,
 * parseStream leaves its stream open for parseResponse to close, and the Type-based overloads
 * always throw.
 */
package com.calteria.app;

import com.google.api.client.util.FieldInfo;
import com.google.api.client.util.Types;
import com.google.api.client.util.ClassInfo;
import com.google.api.client.http.HttpResponse;
import com.google.api.client.util.ObjectParser;
import com.google.api.client.util.Beta;
import com.google.api.client.util.GenericData;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.nio.charset.Charset;
import java.util.Map;

/**
 * Parses "key=value" lines into a data class or map by assigning the text value of the key to the
 * field.
 *
 * <p>
 * Implementation is thread-safe.
 * </p>
 */
@Beta
public final class KeyValueParser implements ObjectParser {

	/** Singleton instance. */
	public static final KeyValueParser INSTANCE = new KeyValueParser();

	@Override
	public <T> T parseAndClose(Reader reader, Class<T> dataClass) throws IOException {
		try {
			ClassInfo classInfo = ClassInfo.of(dataClass);
			T newInstance = Types.newInstance(dataClass);
			BufferedReader br = new BufferedReader(reader);
			String line;
			while ((line = br.readLine()) != null) {
				// A line with no '=' (including an empty line) gives -1 here, so substring throws
				// and the whole parse ends; only the first '=' splits, so "a=b=c" gives key "a"
				// and value "b=c".
				int equals = line.indexOf('=');
				String key = line.substring(0, equals);
				String value = line.substring(equals + 1);
				Object contentValue = value;
				Field field = classInfo.getField(key);
				if (field != null) {
					Class<?> fieldClass = field.getType();
					// Only boolean fields are converted: "enabled=true" stores Boolean.TRUE, while
					// any other field type receives the raw string unchanged.
					if (fieldClass == boolean.class || fieldClass == Boolean.class) {
						contentValue = Boolean.valueOf(value);
					}
					FieldInfo.setFieldValue(field, newInstance, contentValue);
				} else if (GenericData.class.isAssignableFrom(dataClass)) {
					((GenericData) newInstance).set(key, contentValue);
				} else if (Map.class.isAssignableFrom(dataClass)) {
					// Keys without a field are kept only for GenericData or Map targets; for any
					// other class they are dropped without error.
					@SuppressWarnings("unchecked")
					Map<String, Object> map = (Map<String, Object>) newInstance;
					map.put(key, contentValue);
				}
			}
			return newInstance;
		} finally {
			// The reader is closed in finally, so it is released whether the loop returns or
			// throws.
			reader.close();
		}
	}

	@Override
	public Object parseAndClose(InputStream content, Charset charset, Type type) {
		// Only the Class-based overloads can build an instance, so Type-based calls always fail
		// here.
		throw new UnsupportedOperationException("Type-based parsing is not yet supported -- use Class<T> instead");
	}

	@Override
	public <T> T parseAndClose(InputStream content, Charset charset, Class<T> dataClass) throws IOException {
		// Closing the InputStreamReader in the Reader overload also closes content, so this
		// overload closes the caller's stream.
		return parseAndClose(new InputStreamReader(content, charset), dataClass);
	}

	/**
	 * Runs the same line loop as parseAndClose but never closes in, leaving that to the caller.
	 */
	public <T> T parseStream(InputStream in, Class<T> dataClass) throws IOException {
		ClassInfo classInfo = ClassInfo.of(dataClass);
		T data = Types.newInstance(dataClass);
		// No charset is given, so bytes are decoded with the platform default charset rather than
		// the response's charset.
		BufferedReader br = new BufferedReader(new InputStreamReader(in));
		String text = br.readLine();
		while(text != null) {
			int pos = text.indexOf('=');
			String field = text.substring(0, pos);
			String value = text.substring(pos + 1);
			Object contentValue = value;
			Field fieldReflection = classInfo.getField(field);
			if(fieldReflection != null) {
				Class<?> fieldClass = fieldReflection.getType();
				if(fieldClass == boolean.class || fieldClass == Boolean.class) {
					contentValue = Boolean.valueOf(value);
				}
				FieldInfo.setFieldValue(fieldReflection, data, contentValue);
			} else {
				if(GenericData.class.isAssignableFrom(dataClass)) {
					((GenericData) data).set(field, contentValue);
				} else if(Map.class.isAssignableFrom(dataClass)) {
					@SuppressWarnings("unchecked")
					Map<String, Object> map = (Map<String, Object>) data;
					map.put(field, contentValue);
				}
			}
			text = br.readLine();

		}
		return data;
	}

	public <T> T parseResponse(HttpResponse response, Class<T> dataClass) throws IOException {
		// A logging limit of 0 keeps the body text out of the HTTP client's content log.
		response.setContentLoggingLimit(0);
		InputStream inputStream = response.getContent();
		try {
			return parseStream(inputStream, dataClass);
		} finally {
			// The content stream is closed even when parseStream throws partway through.
			inputStream.close();
		}
	}

	@Override
	public Object parseAndClose(Reader reader, Type dataType) {
		throw new UnsupportedOperationException("Type-based parsing is not yet supported -- use Class<T> instead");
	}

	public String getContentType() {
		return "text/plain";
	}

}
