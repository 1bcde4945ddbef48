/*
 * As a DeferredImportSelector, it is processed by Spring after the other configuration classes
 * have been handled.
 */
package org.galmelia.rabbitmq.rpc;

import org.springframework.context.annotation.DeferredImportSelector;
import org.springframework.core.type.AnnotationMetadata;

public class RabbitClientConfigurationSelector implements DeferredImportSelector {

	@Override
	public String[] selectImports(AnnotationMetadata importingClassMetadata) {
		// Ignores the importing class metadata and always imports the registrar by class name.
		return new String[]{RabbitClientRegistrar.class.getName()};
	}

}
