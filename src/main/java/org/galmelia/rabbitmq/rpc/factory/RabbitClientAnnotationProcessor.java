/*
 * Contract returning RabbitClientMetadata keyed by string for a given interface type.
 */
package org.galmelia.rabbitmq.rpc.factory;

import java.util.Map;

public interface RabbitClientAnnotationProcessor {

	Map<String, RabbitClientMetadata> readMetadata(Class<?> interfaceType);

}
