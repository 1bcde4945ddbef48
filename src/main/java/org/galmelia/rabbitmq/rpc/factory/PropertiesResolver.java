/*
 * Declares a single-method contract that maps one string value to another.
 */
package org.galmelia.rabbitmq.rpc.factory;

public interface PropertiesResolver {
    String replaceIfProperty(String value);
}
