/*
 * Collects inputs and hands each of them to one action against a registrar, in a single one-time
 * pass.
 */
package world.colddark.moref3.neoforge;

import java.util.ArrayList;
import java.util.List;

/**
 * The registrar arrives only when performRegistration is called. After that, both add and a second
 * performRegistration throw.
 */
public class DeferredRegistrationHost<Registrar, Input> {

	private boolean registered = false;
	private final List<Input> inputs = new ArrayList<>();
	private final RegistrationAction<Registrar, Input> action;

	private static final String ALREADY_REGISTERED_MESSAGE = "This host has already performed registration!";

	public DeferredRegistrationHost(final RegistrationAction<Registrar, Input> action) {
		this.action = action;
	}

	public void add(final Input input) {
		if (registered) {
			throw new IllegalStateException(ALREADY_REGISTERED_MESSAGE);
		}

		inputs.add(input);
	}

	public void performRegistration(final Registrar registrar) {
		if (registered) {
			throw new IllegalStateException(ALREADY_REGISTERED_MESSAGE);
		}

		// The flag is set before the loop, so an action that calls add during registration throws.
		// Inputs run in insertion order, and duplicates run once each.
		registered = true;
		inputs.forEach(input -> action.run(registrar, input));
	}

	@FunctionalInterface
	public interface RegistrationAction<Registrar, Input> {

		void run(Registrar registrar, Input input);
	}
}
