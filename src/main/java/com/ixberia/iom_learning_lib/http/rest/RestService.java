package com.ixberia.iom_learning_lib.http.rest;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.ixberia.iom_learning_lib.exception.RestServerException;
import com.ixberia.iom_learning_lib.http.HttpClientHolder;
import com.ixberia.iom_learning_lib.http.rest.dto.RestResult;
import com.ixberia.iom_learning_lib.model.Models;

import java.io.IOException;

import io.requery.Entity;
import io.requery.meta.Attribute;
import io.requery.meta.Type;
import io.requery.proxy.EntityProxy;
import io.requery.proxy.PropertyState;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class RestService {

	/**
	 * Reads and writes each @Entity model interface as its generated *Entity class. A read entity
	 * has all its properties marked modified, so that the store writes them all when it is saved.
	 */
	private static final TypeAdapterFactory ENTITY_ADAPTERS = new TypeAdapterFactory() {
		@Override
		@SuppressWarnings("unchecked")
		public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
			Class<? super T> raw = type.getRawType();
			if (!raw.isInterface() || !raw.isAnnotationPresent(Entity.class)) {
				return null;
			}
			final Class<Object> entityClass;
			try {
				entityClass = (Class<Object>) Class.forName(raw.getName() + "Entity");
			} catch (ClassNotFoundException e) {
				return null;
			}
			final Type<Object> entityType = Models.DEFAULT.typeOf(entityClass);
			final TypeAdapter<Object> delegate = gson.getAdapter(entityClass);
			return (TypeAdapter<T>) new TypeAdapter<Object>() {
				@Override
				public void write(JsonWriter out, Object entity) throws IOException {
					delegate.write(out, entity);
				}

				@Override
				public Object read(JsonReader in) throws IOException {
					Object entity = delegate.read(in);
					if (entity != null) {
						EntityProxy<Object> proxy = entityType.getProxyProvider().apply(entity);
						for (Attribute<Object, ?> attribute : entityType.getAttributes()) {
							proxy.setState(attribute, PropertyState.MODIFIED);
						}
					}
					return entity;
				}
			};
		}
	};

	private static final Gson GSON = new GsonBuilder().registerTypeAdapterFactory(ENTITY_ADAPTERS).create();

	private static String baseUrl;

	public static void init(String url) {
		baseUrl = url;
	}

	public static RestServiceInterface createService() {
		return new Retrofit.Builder()
				.baseUrl(baseUrl)
				.client(HttpClientHolder.getHttpClient())
				.addConverterFactory(GsonConverterFactory.create(GSON))
				.build()
				.create(RestServiceInterface.class);
	}

	/** The payload of a 2xx reply; any other reply throws with its HTTP status. */
	public static <T> T checkAndUnwrap(Response<RestResult<T>> response) throws RestServerException {
		if (!response.isSuccessful() || response.body() == null) {
			throw new RestServerException(response.code());
		}
		return response.body().getData();
	}
}
