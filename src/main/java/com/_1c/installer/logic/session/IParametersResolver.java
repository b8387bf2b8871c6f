package com._1c.installer.logic.session;

import com._1c.packaging.model.shared.ComponentKey;
import com._1c.packaging.model.shared.ProductKey;

import java.util.Map;

import javax.annotation.Nonnull;

/**
 * Resolves the <code>${name}</code> parameters of a value in the context of a product, a component
 * or the installer component.
 */
public interface IParametersResolver
{
	/**
	 * The parameters known in a resolution context.
	 */
	interface IResolutionContext
	{
		/**
		 * @return parameter values by parameter name
		 */
		@Nonnull
		Map<String, String> getParameters();
	}

	/**
	 * @param productKey the product key
	 * @return the context of the product
	 */
	@Nonnull
	IResolutionContext productContext(ProductKey productKey);

	/**
	 * @param productKey the key of the component's product
	 * @param componentKey the component key
	 * @return the context of the component
	 */
	@Nonnull
	IResolutionContext componentContext(ProductKey productKey, ComponentKey componentKey);

	/**
	 * @param componentKey the installer component key
	 * @return the context of the installer component
	 */
	@Nonnull
	IResolutionContext InstallerComponentContext(ComponentKey componentKey);

	/**
	 * Replaces each parameter known in the context; an unknown parameter is left as written.
	 *
	 * @param context the resolution context
	 * @param value the value to resolve
	 * @return the resolved value
	 */
	@Nonnull
	String resolve(IResolutionContext context, String value);
}
