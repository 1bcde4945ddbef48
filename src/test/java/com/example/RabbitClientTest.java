/*
 * Starts an application whose two listeners answer on the rpc.orders and rpc.ping queues, then
 * checks that the injected proxy routes each call to the matching queue and answers Object methods
 * without messaging.
 */
package com.example;

import static org.assertj.core.api.Assertions.assertThat;

import org.galmelia.rabbitmq.rpc.RabbitClient;
import org.galmelia.rabbitmq.rpc.RabbitSender;
import org.junit.jupiter.api.Test;
import org.springframework.amqp.rabbit.annotation.Queue;
import org.springframework.amqp.rabbit.annotation.RabbitListener;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.test.context.SpringBootTest;

@SpringBootTest
class RabbitClientTest {

	@Test
	void callsAreAnsweredThroughTheBroker(@Autowired Orders orders) {
		assertThat(orders.upper("tea")).isEqualTo("TEA");
		assertThat(orders.ping()).isEqualTo("pong");
		// hashCode and equals come from the proxy's local branch, and equals is false for any
		// object other than the proxy.
		assertThat(orders).hasSameHashCodeAs(orders).isNotEqualTo("tea");
	}

	/**
	 * Without an orders.queue property, this resolves to rpc.orders, the queue the upper listener
	 * declares.
	 */
	@RabbitClient(routingKey = "${orders.queue:rpc.orders}")
	interface Orders {

		String upper(String request);

		/**
		 * Overrides the interface's routing key.
		 */
		@RabbitSender(routingKey = "rpc.ping")
		String ping();

	}

	@SpringBootApplication
	static class Application {

		@RabbitListener(queuesToDeclare = @Queue("rpc.orders"))
		String upper(String request) {
			return request.toUpperCase();
		}

		@RabbitListener(queuesToDeclare = @Queue("rpc.ping"))
		String ping() {
			return "pong";
		}

	}

}
