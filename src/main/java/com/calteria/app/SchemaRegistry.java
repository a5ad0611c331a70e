package com.calteria.app;

import javax.annotation.Nullable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Registry of services whose types are looked up by their full name.
 *
 */
public final class SchemaRegistry extends SchemaBase {

	public final List<ServiceDefinition> services;
	public final Map<String, SchemaType<?, ?>> typesByName;

	public SchemaRegistry(List<ServiceDefinition> services,
	        Map<String, SchemaType<?, ?>> typesByName) {
		this.services = services;
		this.typesByName = typesByName;
	}

	@Override
	@Nullable
	public SchemaType<?, ?> lookup(String typeName, @Nullable String format) {
		// Format is ignored.
		return typesByName.get(typeName);
	}

	@Override
    public List<ServiceDefinition> getServices() {
		return services;
	}
	
	/**
	 * Builder for {@link SchemaRegistry}
	 *
	 */
	public static final class Builder {
		/**
		 * Insertion order is kept. A later service with the same name replaces the earlier one but
		 * keeps its original position.
		 */
		public final HashMap<String, ServiceDefinition> servicesByName = new LinkedHashMap<String, ServiceDefinition>();

        /**
         * Adds a service to the registry.
         * 
         * @param service a {@link ServiceDefinition} to add to the registry
         * @return this {@link Builder}
         */
		public Builder addService(ServiceDefinition service) {
			servicesByName.put(service.getDescriptor().getName(), service);
			return this;
		}

		/**
		 * Builds a {@link SchemaRegistry}.
		 * @return a new {@link SchemaRegistry}
		 */
		public SchemaRegistry build() {
			Map<String, SchemaType<?, ?>> typesByName = new HashMap<String, SchemaType<?, ?>>();
			for (ServiceDefinition service : servicesByName.values()) {
				for (SchemaType<?, ?> type : service.getTypes()) {
					// When two services declare the same full type name, the service added later
					// wins.
					typesByName.put(type.getDescriptor().getFullName(), type);
				}
			}
			// The copies are wrapped unmodifiable, so the registry does not change when the
			// builder is used again.
			return new SchemaRegistry(
					Collections.unmodifiableList(
							new ArrayList<ServiceDefinition>(servicesByName.values())),
					Collections.unmodifiableMap(typesByName));
		}

	}

}
