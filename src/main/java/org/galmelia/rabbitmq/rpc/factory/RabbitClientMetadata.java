/*
 * Declares a type in the factory package with no fields or methods.
 */
package org.galmelia.rabbitmq.rpc.factory;

public class RabbitClientMetadata {

}
