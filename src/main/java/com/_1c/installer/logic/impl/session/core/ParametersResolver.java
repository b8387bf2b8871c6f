/*
 * Each context factory returns a lambda whose map holds the product name, the component name or
 * both, read from the keys on every getParameters call; resolve swaps each ${name} in the value
 * for that map's entry and keeps names the map lacks as written.
 */
package com._1c.installer.logic.impl.session.core;

import com._1c.installer.logic.session.IParametersResolver;
import com._1c.packaging.model.shared.ComponentKey;
import com._1c.packaging.model.shared.ProductKey;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.annotation.Nonnull;

/**
 * Resolves <code>${product}</code> to the product key and <code>${component}</code> to the component key.
 */
public class ParametersResolver implements IParametersResolver
{
	private static final String PRODUCT = "product";
	private static final String COMPONENT = "component";
	/**
	 * Group 1 runs up to the first closing brace, so ${} also matches, with an empty name that no
	 * context holds.
	 */
	private static final Pattern PARAMETER = Pattern.compile("\\$\\{([^}]*)\\}");

	@Nonnull
	@Override
	public IResolutionContext productContext(ProductKey productKey)
	{
		return () -> Map.of(PRODUCT, productKey.name());
	}

	@Nonnull
	@Override
	public IResolutionContext componentContext(ProductKey productKey, ComponentKey componentKey)
	{
		return () -> Map.of(PRODUCT, productKey.name(), COMPONENT, componentKey.name());
	}

	@Nonnull
	@Override
	public IResolutionContext InstallerComponentContext(ComponentKey componentKey)
	{
		return () -> Map.of(COMPONENT, componentKey.name());
	}

	@Nonnull
	@Override
	public String resolve(IResolutionContext context, String value)
	{
		Map<String, String> parameters = context.getParameters();
		// quoteReplacement stops $ and \ in the replacement being read as group references; an
		// unknown ${version} put back unquoted would throw.
		return PARAMETER.matcher(value).replaceAll(m -> Matcher.quoteReplacement(parameters.getOrDefault(m.group(1), m.group())));
	}
}
