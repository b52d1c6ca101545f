package uk.co.quarator.httpclient.processors;

/**
 * Turns a response body into the type the request asks for.
 */
public interface BBCHttpResponseProcessor<T> {
    T process(byte[] responseBody) throws ResponseProcessorException;

    class ResponseProcessorException extends Exception {
        public ResponseProcessorException(String message) {
            super(message);
        }
    }
}
