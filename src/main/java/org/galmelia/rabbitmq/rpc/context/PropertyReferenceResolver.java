/*
 * Contract mapping one string value to another, named for property-reference substitution.
 */
package org.galmelia.rabbitmq.rpc.context;

public interface PropertyReferenceResolver {

	String replaceIfProperty(String value);

}
