/*
 * StandardCallCodec subclass that overrides nothing, so it encodes and decodes identically.
 */
package channels;

public class PigeonCodec extends StandardCallCodec {
}
