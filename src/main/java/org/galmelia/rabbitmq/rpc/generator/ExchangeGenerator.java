/*
 * Functional callback computing an exchange name from a proxy, the invoked method and its
 * arguments.
 */
package org.galmelia.rabbitmq.rpc.generator;

import java.lang.reflect.Method;

@FunctionalInterface
public interface ExchangeGenerator {

	String generate(Object proxy, Method method, Object... args);

}
