/*
 * Backend stand-in (test code): one action of the backend, "c/a" -> reply.
 */
package standin;

public interface Handler {
	Reply handle(Req req) throws Exception;
}
