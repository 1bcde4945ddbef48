/*
 * Contract producing instances of interface types, with or without an explicit class loader.
 */
package org.galmelia.rabbitmq.rpc.factory;

public interface RabbitClientFactory {

    <T> T forType(Class<T> interfaceType);

    <T> T forType(ClassLoader classLoader, Class<T> interfaceType);

}
