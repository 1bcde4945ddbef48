/*
 * Functional callback computing a routing key from a proxy, the invoked method and its arguments.
 */
package org.galmelia.rabbitmq.rpc.generator;

import java.lang.reflect.Method;

@FunctionalInterface
public interface RoutingKeyGenerator {

	String generate(Object proxy, Method method, Object... args);

}
