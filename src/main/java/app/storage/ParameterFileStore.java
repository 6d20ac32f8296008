package app.storage;

import com.landicorp.android.eptapi.file.IParameterFile;

import app.util4.CardNameEncoder;

/**
 * Descricion:
 * <ul>
 * <li>Lee y escribe valores asociados a una clave en un archivo de parametros.
 * Los valores se guardan como bytes.</li>
 * </ul>
 */
public class ParameterFileStore {
    public IParameterFile parameterFile;

    /**
     * The parameter file is created once here, and every read and write goes through this same
     * instance.
     */
    public ParameterFileStore(String fileName, String indexPageName) {
        this.parameterFile = this.createParameterFile(fileName, indexPageName);
    }

    private IParameterFile createParameterFile(String fileName, String indexPageName) {
        return new IParameterFile(fileName, indexPageName);
    }

    /**
     * Indica si es la primera ejecución.
     *
     * @return
     * <ul>
     * <li>true - es la primera vez.</li>
     * <li>false - no es la primera vez.</li>
     * </ul>
     */
    public boolean isFirstRun() {
        return this.parameterFile.isFirstRun();
    }

    /**
     * Recibe un parámetro booleano.
     *
     * @param id
     *            Identificacion del valor a leer el valor correspondiente.
     * @param defaultValue
     *            El valor por defecto
     * @return Devuelve el valor de almacenamiento.
     */
    public boolean readBoolean(String id, boolean defaultValue) {
        return this.parameterFile.getBoolean(id, defaultValue);
    }

    /**
     * Recibe un String
     *
     * @param id
     *            identificacion de la cadena a obetener
     * @param defaultValue
     *            El valor por defecto
     * @return Devuelve el valor de almacenamiento.
     */
    public String readString(String id, String defaultValue) {
        return this.parameterFile.getString(id, defaultValue);
    }

    /**
     * Escribe un valor
     *
     * @param id
     *            llave
     * @param value
     *            Valor a escribir
     * @return
     * <ul>
     * <li>true - exitoso</li>
     * <li>false - no exitoso</li>
     * </ul>
     */
    public boolean writeBoolean(String id, boolean value) {
        // Booleans are stored as a single ASCII byte, '1' for true and '0' for false.
        byte[] bvalue = value ? new byte[] { (byte) '1' } : new byte[] { (byte) '0' };
        return this.parameterFile.modify(id, bvalue);
    }

    /**
     * Escribe un string
     *
     * @param id
     *            llave
     * @param value
     *            valor
     * @return
     * <ul>
     * <li>true - exitoso</li>
     * <li>false - no exitoso</li>
     * </ul>
     */
    public boolean writeString(String id, String value) {
        byte[] s = null;
        // A null value is not encoded, so modify receives a null byte array.
        if (value != null) {
            // Non-null strings are turned into bytes by CardNameEncoder before they are written.
            s = CardNameEncoder.encode(value);
        }
        // The result of modify is returned unchanged, so callers must check it to detect a failed
        // write.
        return this.parameterFile.modify(id, s);
    }

    /**
     * Verifica la existencia de un registro
     *
     * @return
     * <ul>
     * <li>true - existe</li>
     * <li>false - no existe</li>
     * </ul>
     */
    public boolean isExists() {
        return this.parameterFile.isExists();
    }

}
