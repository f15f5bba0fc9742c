/*
 * Backend stand-in (test code): a part of the backend. Every public class in package standin
 * whose name ends in "Handlers" and that implements Part is found by Server at start and asked to
 * register its routes; a part's helper adds such a class and touches nothing else.
 */
package standin;

public interface Part {
	void register(Server server);
}
