/*
 * Checks DeferredRegistrationHost. Items queued with add are handed to the registrar in order,
 * through the given callback, on the first performRegistration. After that, both add and a second
 * performRegistration throw IllegalStateException, and the registrar keeps its two items.
 */
package world.colddark.moref3.neoforge;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class DeferredRegistrationHostTest {
    @Test
    void registersInOrderOnceThenRefusesAddingAndRegistering() {
        List<String> registrar = new ArrayList<>();
        DeferredRegistrationHost<List<String>, String> host = new DeferredRegistrationHost<>(List::add);
        host.add("first");
        host.add("second");
        host.performRegistration(registrar);
        assertEquals(List.of("first", "second"), registrar);

        assertThrows(IllegalStateException.class, () -> host.add("late"));
        assertThrows(IllegalStateException.class, () -> host.performRegistration(registrar));
        assertEquals(2, registrar.size());
    }
}
