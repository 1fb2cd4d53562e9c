package id.evriro.fishon.API.SOS;

/**
 * Which SOS request a callback answers.
 */
public enum SosEnum {
    ADD_SOS
}
