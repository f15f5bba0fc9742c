/*
 * Backend stand-in (test code): a group of the backend's routes. Every public class in package standin
 * whose name ends in "Handlers" and that implements Routes is found by Server at start and asked to
 * register its routes.
 */
package standin;

public interface Routes {
	void register(Server server);
}
