/*
 * Registers a bean for each interface annotated with RabbitClient found in or below the importing
 * class's package, each bean being a JDK proxy that turns method calls into RabbitMQ request-reply
 * messages. registerBeanDefinitions must run before any proxy is invoked, because it sets the two
 * fields the invocation handler reads: a bean lookup and a placeholder resolver, both taken from
 * the registry's bean factory. On each call the handler merges the interface's RabbitClient
 * attributes with the method's RabbitSender overrides, resolves placeholders, and sends the first
 * argument through the rabbitTemplate bean, returning the reply.
 */
package org.galmelia.rabbitmq.rpc;

import java.lang.reflect.Proxy;

import org.galmelia.rabbitmq.rpc.context.ContextSupport;
import org.galmelia.rabbitmq.rpc.context.PropertyReferenceResolver;
import org.galmelia.rabbitmq.rpc.factory.RabbitClientFactory;
import org.springframework.amqp.rabbit.core.RabbitOperations;
import org.springframework.beans.factory.annotation.AnnotatedBeanDefinition;
import org.springframework.beans.factory.config.ConfigurableBeanFactory;
import org.springframework.beans.factory.support.BeanDefinitionRegistry;
import org.springframework.beans.factory.support.RootBeanDefinition;
import org.springframework.context.annotation.ClassPathScanningCandidateComponentProvider;
import org.springframework.context.annotation.ImportBeanDefinitionRegistrar;
import org.springframework.core.annotation.AnnotatedElementUtils;
import org.springframework.core.annotation.AnnotationAttributes;
import org.springframework.core.type.AnnotationMetadata;
import org.springframework.core.type.filter.AnnotationTypeFilter;
import org.springframework.util.ClassUtils;

public class RabbitClientRegistrar implements ImportBeanDefinitionRegistrar, RabbitClientFactory {

	private ContextSupport contextSupport;

	private PropertyReferenceResolver propertyReferenceResolver;

	@Override
	public void registerBeanDefinitions(AnnotationMetadata importingClassMetadata, BeanDefinitionRegistry registry) {
		// The registry is cast on the assumption that it is also the bean factory.
		ConfigurableBeanFactory beanFactory = (ConfigurableBeanFactory) registry;
		// Bean lookups are deferred to call time, so rabbitTemplate need not exist while
		// definitions are being registered.
		contextSupport = beanFactory::getBean;
		propertyReferenceResolver = beanFactory::resolveEmbeddedValue;
		ClassPathScanningCandidateComponentProvider scanner = new ClassPathScanningCandidateComponentProvider(false) {

			@Override
			protected boolean isCandidateComponent(AnnotatedBeanDefinition beanDefinition) {
				// The default check rejects interfaces, so this accepts only interfaces.
				return beanDefinition.getMetadata().isInterface();
			}

		};
		scanner.addIncludeFilter(new AnnotationTypeFilter(RabbitClient.class));
		scanner.findCandidateComponents(ClassUtils.getPackageName(importingClassMetadata.getClassName())).forEach(candidate -> {
			Class<?> type = ClassUtils.resolveClassName(candidate.getBeanClassName(), null);
			RootBeanDefinition definition = new RootBeanDefinition(type);
			// Each bean is created by forType, and its name is the interface's fully qualified
			// name.
			definition.setInstanceSupplier(() -> forType(type));
			registry.registerBeanDefinition(type.getName(), definition);
		});
	}

	@Override
	public <T> T forType(Class<T> interfaceType) {
		return forType(interfaceType.getClassLoader(), interfaceType);
	}

	@Override
	public <T> T forType(ClassLoader classLoader, Class<T> interfaceType) {
		return interfaceType.cast(Proxy.newProxyInstance(classLoader, new Class<?>[]{interfaceType}, (proxy, method, args) -> {
			if (method.getDeclaringClass() == Object.class) {
				// No-argument Object methods such as hashCode and toString are answered by the
				// interface's Class object, and equals is identity with the proxy.
				return args == null ? method.invoke(interfaceType) : proxy == args[0];
			}
			AnnotationAttributes attributes = AnnotatedElementUtils.getMergedAnnotationAttributes(interfaceType, RabbitClient.class);
			AnnotationAttributes sender = AnnotatedElementUtils.getMergedAnnotationAttributes(method, RabbitSender.class);
			// A sender value replaces the client's unless the sender is absent or that value is
			// blank. For ping, the routing key becomes rpc.ping. Each value is then resolved as a
			// possible placeholder.
			attributes.replaceAll((name, value) -> propertyReferenceResolver.replaceIfProperty((String) (sender == null || "".equals(sender.get(name)) ? value : sender.get(name))));
			// A no-argument call sends an empty string.
			return contextSupport.getBean("rabbitTemplate", RabbitOperations.class).convertSendAndReceive(attributes.getString("exchange"), attributes.getString("routingKey"), args == null ? "" : args[0]);
		}));
	}

}
