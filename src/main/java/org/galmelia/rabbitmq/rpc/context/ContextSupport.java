/*
 * Functional lookup of an object by name and expected type.
 */
package org.galmelia.rabbitmq.rpc.context;

@FunctionalInterface
public interface ContextSupport {

	<T> T getBean(String name, Class<T> type);

}
