package com._1c.installer.logic.impl.session;

import com.google.inject.Key;
import com.google.inject.Provider;
import com.google.inject.Scope;

import java.util.HashMap;
import java.util.Map;

/**
 * Installation session scope: in a session every key has one instance, shared by all its callers.
 * Instances are created under the scope's lock, which a session scoped class injecting another
 * one takes again on the same thread.
 */
public final class SessionScope implements Scope
{
	private final Map<Key<?>, Object> instances = new HashMap<>();

	@Override
	public <T> Provider<T> scope(Key<T> key, Provider<T> unscoped)
	{
		return () -> {
			synchronized (instances)
			{
				if (!instances.containsKey(key))
				{
					instances.put(key, unscoped.get());
				}
				@SuppressWarnings("unchecked")
				T instance = (T) instances.get(key);
				return instance;
			}
		};
	}
}
