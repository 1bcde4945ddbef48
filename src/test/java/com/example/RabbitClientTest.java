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

@SpringBootTest(properties = "orders.queue=rpc.orders")
class RabbitClientTest {

	@Autowired
	private Orders orders;

	@Test
	void callsAreAnsweredThroughTheBroker() {
		assertThat(orders.upper("tea")).isEqualTo("TEA");
		assertThat(orders.reverse("tea")).isEqualTo("aet");
	}

	@RabbitClient(routingKey = "${orders.queue}")
	interface Orders {

		String upper(String request);

		@RabbitSender(routingKey = "rpc.reversed")
		String reverse(String request);

	}

	@SpringBootApplication
	static class Application {

		@RabbitListener(queuesToDeclare = @Queue("rpc.orders"))
		String upper(String request) {
			return request.toUpperCase();
		}

		@RabbitListener(queuesToDeclare = @Queue("rpc.reversed"))
		String reverse(String request) {
			return new StringBuilder(request).reverse().toString();
		}

	}

}
