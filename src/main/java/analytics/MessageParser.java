/*
 * Marker interface for a parser of one message type; it declares no methods.
 */
package analytics;

public interface MessageParser<MessageType> {}
