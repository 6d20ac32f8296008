/*
 * Builds sensor frames as hex strings, sends them through the static SmartPosJni wrapper, and
 * turns each reply into a FingerprintResult plus listener callbacks. Public request methods put a
 * command byte and its arguments into a payload and wrap it with buildCommand01. They then either
 * run it on the caller's thread through sendSync or queue it on the single-thread executor.
 * sendCommands is the one path for both: it sends each frame, reads a reply into a buffer sized by
 * mode, and passes the hex reply to handleResponse, which parses fixed hex offsets and notifies
 * listeners. The singleton instance and the fields lastTemplateId, lastStatus, receivedCount and
 * templateData carry state from a request to the parsing of its reply.
 */
package app.fingerprint;

import android.util.Log;

import com.fentavel.base.SmartPosJni;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.cache.CacheUtils;
import app.util4.ByteUtils;
import app.util4.Logger;

/**
 * The FingerprintDevice class provides a high level interface to the
 * fingerprint sensor via the {@link com.fentavel.base.SmartPosJni} wrapper.  It
 * queues asynchronous commands using a single worker thread and formats
 * requests and responses according to the sensor's protocol.
 *
 * Commands are defined by hexadecimal codes in {@link CommandCodes}.
 */
public class FingerprintDevice {

    public static final String TAG = "Fingerprint";

    /**
     * Shared singleton created by getInstance; the request methods go through it rather than
     * through this.
     */
    public static FingerprintDevice instance;


    /**
     * Replaced on every getInstance call, so the wrapper passed most recently serves all sends.
     */
    public static SmartPosJni jni;

    /**
     * One worker thread, so queued asynchronous commands run strictly in the order they were
     * submitted.
     */
    public final ExecutorService executor;
    public List<FingerprintListener> listeners;
    /**
     * Holds the hex form of the reply to the command now being processed; it is cleared before
     * each receive.
     */
    public StringBuffer responseBuffer;

    /**
     * Number of chunk commands that beginEnrollAll queues, and the count at which handleResponse
     * delivers the assembled template; 0x28 is 40.
     */
    public int maxCount;

    /**
     * Chunk replies counted since beginEnrollAll last reset it.
     */
    public int receivedCount;

    /**
     * Concatenated hex of the chunk payloads received so far.
     */
    public StringBuffer templateData;

    /**
     * Taken from the outgoing frame for CMD_SET_FLAGS and CMD_UPDATE_TEMPLATE, or from the reply
     * for CMD_DELETE_TEMPLATE, and read back when the reply is reported to listeners.
     */
    public int lastTemplateId;
    /**
     * The flag byte of the last CMD_SET_FLAGS frame; its reply reports 3 minus this value.
     */
    public int lastStatus;

    public static FingerprintDevice getInstance(SmartPosJni posJni) {
        jni = posJni;
        // Double-checked creation under the class lock, so concurrent first calls build only one
        // device.
        if (instance == null) {
            synchronized (FingerprintDevice.class) {
                if (instance == null) {
                    instance = new FingerprintDevice();
                }
            }
        }
        return instance;
    }

    public FingerprintDevice() {
        this.listeners = new ArrayList<>();
        this.executor = Executors.newSingleThreadExecutor();
        this.responseBuffer = new StringBuffer();
        this.maxCount = 0x28;
        this.receivedCount = 0;
        this.templateData = new StringBuffer();
        this.lastTemplateId = 0;
        this.lastStatus = 0;
    }

    public void addListener(FingerprintListener listener) {
        listeners.add(listener);
    }

    public void removeListener(FingerprintListener listener) {
        listeners.remove(listener);
    }

    public void clearListeners() {
        listeners.clear();
    }

    /**
     * Two-digit hex for one byte: 10 becomes "0a" and 200 stays "c8". Only 0 through 255 give
     * exactly two digits, so callers must keep arguments in that range or every later field offset
     * in the frame shifts.
     */
    private String toHex2(int value) {
        if (value < 0x10) {
            StringBuilder builder = new StringBuilder();
            return builder.append("0").append(Integer.toHexString(value)).toString();
        }
        return Integer.toHexString(value);
    }

    /**
     * Four-digit length field: 3 becomes "0003". A value longer than four hex digits keeps only
     * its leading four, so 0x12345 becomes "1234".
     */
    private String toLength4Hex(int length) {
        String hex = Integer.toHexString(length);
        StringBuilder padded = new StringBuilder();
        int hexLength = hex.length();
        if (hexLength > 4) {
            return hex.substring(0, 4);
        }
        int zeros = 0x4 - hexLength;
        for (int i = 0; i < zeros; i++) {
            padded.append("0");
        }
        padded.append(hex);
        return padded.toString();
    }

    // Sum of all bytes of type, length and payload as a zero-padded hex string
    private String computeChecksum(String type, String length, String payload) {
        StringBuilder builder = new StringBuilder();
        builder.append(type);
        builder.append(length);
        builder.append(payload);
        String hex = builder.toString();
        int value = 0;
        // Reads the joined string two hex digits at a time, so every argument must have an even
        // length. For type "01", length "0003" and payload "76" the sum is 0x01+0x00+0x03+0x76 =
        // 0x7a, giving "007a".
        for (int i = 0; i < hex.length(); i += 2) {
            int next = i + 2;
            value += Integer.parseInt(hex.substring(i, next), 16);
        }
        String sumHex = Integer.toHexString(value);
        int hexLength = sumHex.length();
        // Pads to four digits but never trims; when the sum already has four or more digits, zeros
        // is zero or negative and nothing is added.
        int zeros = 0x4 - hexLength;
        StringBuilder padded = new StringBuilder();
        for (int j = 0; j < zeros; j++) {
            padded.append("0");
        }
        padded.append(sumHex);
        return padded.toString();
    }

    /**
     * Wraps a payload as type "01" addressed to "ffffffff"; every request method builds its frame
     * here.
     */
    private String buildCommand01(String payload) {
        return buildCommandFf("01", payload);
    }

    private String buildCommandFf(String type, String payload) {
        return buildFrame("ffffffff", type, payload);
    }

    /**
     * Layout in hex characters: "ef01" at 0–3, address at 4–11, type at 12–13, length at 14–17,
     * payload from 18, then a four-digit checksum. The parsers below depend on these offsets.
     */
    private String buildFrame(String address, String type, String payload) {
        StringBuilder builder = new StringBuilder();
        builder.append("ef01");
        builder.append(address);
        builder.append(type);
        // The length counts the payload bytes plus the two checksum bytes. Payload "76" gives 1 +
        // 2 = 3, so getEnrolledCount sends "ef01ffffffff01000376007a".
        String lengthHex = toLength4Hex(payload.length() / 2 + 2);
        builder.append(lengthHex);
        builder.append(payload);
        builder.append(computeChecksum(type, lengthHex, payload));
        return builder.toString();
    }

    /**
     * Returns the byte length up to the end of the last framed reply in data, or -1 when no header
     * is found.
     */
    private int findFrameEnd(byte[] data) {
        int endIndex = -1;
        String hexData = CacheUtils.toHexString(data);

        if (hexData.contains("ef01ffffffff")) {
            int headerIndex = hexData.lastIndexOf("ef01ffffffff");
            // Skips the 12-character header and the two type digits, landing on the length field.
            int startPosition = headerIndex + "ef01ffffffff".length() + 2;

            String lengthHex = hexData.substring(startPosition, startPosition + 4);
            int payloadLength = Integer.parseInt(lengthHex, 16);

            // Turns the hex position into a byte position, steps past the two length bytes, then
            // adds the length, which already counts the checksum. A header at 0 gives 14/2 + 2 + 3
            // = 12 bytes for a length of 3. A -1 result makes the array allocation in sendCommands
            // throw, which ends in its catch block.
            endIndex = ((startPosition / 2) + 2) + payloadLength;
        }
        return endIndex;
    }

    /**
     * Checks the checksum in the last four hex digits against type, length and payload. Returns
     * type plus payload, or "" when the string is 22 digits or shorter or the checksum does not
     * match.
     */
    private String extractFrame(String hexResponse) {
        String extractedFrame = "";

        if (hexResponse != null && hexResponse.length() > 22) {
            String checksum = hexResponse.substring(hexResponse.length() - 4);
            String type = hexResponse.substring(12, 14);

            String length4 = hexResponse.substring(14, 18);
            // The length field counts the checksum, so two bytes are taken off before doubling to
            // hex digits: a length of 5 makes the payload end at (5 - 2) * 2 + 18 = 24.
            int endIndex = (Integer.parseInt(length4, 16) - 2) * 2 + 18;

            String payload = hexResponse.substring(18, endIndex);

            if (checksum.equalsIgnoreCase(computeChecksum(type, length4, payload))) {
                StringBuilder sb = new StringBuilder();
                sb.append(type);
                sb.append(payload);
                extractedFrame = sb.toString();
            }
        }
        return extractedFrame;
    }

    /**
     * Same checks as extractFrame, but returns only the payload.
     */
    private String extractData(String hexResponse) {
        String extractedData = "";

        if (hexResponse != null && hexResponse.length() > 22) {
            String checksum = hexResponse.substring(hexResponse.length() - 4);

            String command = hexResponse.substring(12, 14);

            String length4 = hexResponse.substring(14, 18);
            int endIndex = (Integer.parseInt(length4, 16) - 2) * 2 + 18;

            String payload = hexResponse.substring(18, endIndex);

            if (checksum.equalsIgnoreCase(computeChecksum(command, length4, payload))) {
                extractedData = payload;
            }
        }
        return extractedData;
    }

    /**
     * Returns everything between the length field after the last header and the final four digits,
     * or null when no header is present. This works only if the reply was trimmed to the frame
     * end, as sendCommands does for 500-byte buffers, so that the final four digits are the
     * checksum.
     */
    private String extractPayload(String hexResponse) {
        String extractedPayload = null;

        if (hexResponse.contains("ef01ffffffff")) {
            int index = hexResponse.lastIndexOf("ef01ffffffff");
            extractedPayload = hexResponse.substring(index + 12 + 2 + 4, hexResponse.length() - 4);
        }
        return extractedPayload;
    }

    /**
     * A negative transport status is returned unchanged. Otherwise the first payload byte, hex
     * digits 18–19, is the code, and a reply too short to hold a frame gives 0x19.
     */
    private int parseResultCode(int status, String response) {
        if (status < 0) {
            return status;
        }
        if (response != null && response.length() > 22) {
            String substring = response.substring(18, 20);
            return Integer.parseInt(substring, 16);
        }
        return 0x19;
    }

    /**
     * Reads the two bytes after the result code, hex digits 20–23; gives 0 when the reply is too
     * short.
     */
    private int parseTemplateCount(String hexResponse) {
        int userCount = 0;

        if (hexResponse != null && hexResponse.length() > 22) {
            String remoteCode = hexResponse.substring(20, 24);
            userCount = Integer.parseInt(remoteCode, 16);
        }
        return userCount;
    }

    /**
     * Treats the payload after the result code as a bitmap, least significant bit first: bit j of
     * byte i adds id i*8 + j. Bytes 05 80 give ids 0, 2 and 15.
     */
    private List<Integer> parseTemplateList(String hexResponse) {
        List<Integer> templateIds = new ArrayList<>();

        String data = extractRawPayload(hexResponse);
        byte[] bytes = ByteUtils.hexStringToBytes(data);

        if (bytes == null) {
            return templateIds;
        }
        for (int i = 0; i < bytes.length; i++) {
            for (int j = 0; j < 8; j++) {
                // The shift sign-extends negative bytes, but masking with 1 after a shift of at
                // most 7 still reads the intended bit.
                if (((bytes[i] >> j) & 1) == 1) {
                    int toAdd = i * 8 + j;
                    templateIds.add(toAdd);
                }
            }
        }
        return templateIds;
    }

    /**
     * Starts at hex digit 20, which skips the result code byte, and stops before the checksum.
     */
    private String extractRawPayload(String hexResponse) {
        String rawPayload = null;

        if (hexResponse != null && hexResponse.length() > 22) {
            String length4 = hexResponse.substring(14, 18);
            int endIndex = 18 + (Integer.parseInt(length4, 16) - 2) * 2;
            rawPayload = hexResponse.substring(20, endIndex);
        }
        return rawPayload;
    }

    /**
     * Same offsets as parseTemplateCount, hex digits 20–23 (0x14–0x17).
     */
    private int parseTemplateIndex(String hexResponse) {
        int index = 0;

        if (hexResponse != null && hexResponse.length() > 0x16) {
            String substring = hexResponse.substring(0x14, 0x18);
            index = Integer.parseInt(substring, 16);
        }
        return index;
    }

    /**
     * Reads hex digits 20–23 like parseTemplateCount, but defaults to -1 instead of 0.
     */
    private int parseStatusA(String hexResponse) {
        int statusA = -1;

        if (hexResponse != null && hexResponse.length() > 0x16) {
            String substring = hexResponse.substring(20, 24);
            statusA = Integer.parseInt(substring, 16);
        }
        return statusA;
    }

    /**
     * Reads the two bytes after those read by parseStatusA, hex digits 24–27.
     */
    private int parseStatusB(String hexResponse) {
        int statusB = 0;

        if (hexResponse != null && hexResponse.length() > 22) {
            String rawData = hexResponse.substring(24, 28);
            statusB = Integer.parseInt(rawData, 16);
        }
        return statusB;
    }

    /**
     * The payload is command 0x0a, byte 04 and the chunk index; index 5 gives "0a0405".
     */
    private String buildEnrollCommand(String param) {
        StringBuilder payload = new StringBuilder();
        payload.append(toHex2(CommandCodes.CMD_FRAME_DATA));
        payload.append("04");
        payload.append(param);

        String finalCommand = instance.buildCommand01(payload.toString());
        return finalCommand;
    }

    /**
     * Uses the same command byte as the chunk request, but with byte 02 and no index; the frame is
     * logged before it is returned.
     */
    private String buildUploadImageCommand() {
        StringBuilder payloadBuilder = new StringBuilder();
        payloadBuilder.append(toHex2(CommandCodes.CMD_FRAME_DATA));
        payloadBuilder.append("02");
        String mPosFingerprintUploadImg = instance.buildCommand01(payloadBuilder.toString());
        Logger.log(TAG, "mPosFingerprintUploadImg:" + mPosFingerprintUploadImg);
        return mPosFingerprintUploadImg;
    }

    /**
     * Resets the assembly state, then queues maxCount chunk requests, indices 00 to 27, as one
     * task in mode 1, so each reply is read into a 2350-byte buffer. It is called from
     * handleResponse while the sendCommands lock is held, but it only queues a task, so the chunks
     * run after the current task ends.
     */
    private void beginEnrollAll() {
        this.templateData.setLength(0);
        this.receivedCount = 0;

        String[] commands = new String[this.maxCount];

        for (int i = 0; i < this.maxCount; i++) {
            String hex_i = toHex2(i);
            String cmd = buildEnrollCommand(hex_i);
            commands[i] = cmd;
        }
        instance.executeAsync(commands, 1);
    }

    private void executeAsyncDefault(String[] commands) {
        executeAsync(commands, 0);
    }

    /**
     * self is captured so the anonymous Runnable can reach this device. The task runs later on the
     * worker thread and its result is discarded, so async callers learn outcomes only through
     * listeners.
     */
    private void executeAsync(final String[] commands, final int mode) {
        final FingerprintDevice self = this;

        self.executor.execute(new Runnable() {
            @Override
            public void run() {
                sendCommandsFor(self, commands, mode);
            }
        });
    }

    public static FingerprintResult sendCommandsFor(FingerprintDevice handle, String[] commands,
                                                    int bufferSize) {
        return handle.sendCommands(commands, bufferSize);
    }

    private FingerprintResult sendSync(String[] commands) {
        return sendSyncWithMode(commands, 0);
    }

    private FingerprintResult sendSyncWithMode(String[] commands, int mode) {
        return sendCommands(commands, mode);
    }

    /**
     * Synchronized so sync calls and the worker thread never interleave frames on the device.
     * Returns the result of the last command; a command that throws stops the remaining commands
     * and reports failure for the command being sent.
     */
    private synchronized FingerprintResult sendCommands(String[] commands, int mode) {
        FingerprintResult result = new FingerprintResult(0x19, null);
        int currentCommand = -1;
        try {
            // Mode 1 reads 2350 bytes and mode 0 reads 20. Any other mode reads 500, and only that
            // size is trimmed with findFrameEnd.
            byte[] buffer = mode == 1 ? new byte[2350] : (mode == 0 ? new byte[20] : new byte[500]);
            int commandNumber = 0;

            for (String command : commands) {
                commandNumber++;
                Logger.log(TAG, "Fingerprint send cmd => " + command);

                byte[] frame = ByteUtils.hexStringToBytes(command);
                // Frame byte 9 is the first payload byte, the command code, because header,
                // address, type and length fill bytes 0–8.
                currentCommand = frame[9];

                // In a frame built by setTemplateFlags, byte 11 holds its second argument and byte
                // 12 its first. They are saved here because the reply handling needs them.
                if (frame[9] == CommandCodes.CMD_SET_FLAGS) { // 0x73
                    this.lastTemplateId = frame[12];
                    this.lastStatus = frame[11];
                }

                // Byte 10 is the first argument of updateTemplate.
                if (frame[9] == CommandCodes.CMD_UPDATE_TEMPLATE) { // 0x74
                    this.lastTemplateId = frame[10];
                }

                int iRet = send(frame, frame.length);
                Logger.log(TAG, "Fingerprint send iRet = " + iRet);
                this.responseBuffer.setLength(0);
                // 0xBB8 is 3000, passed to sdkFingerRecv as its third argument.
                iRet = receive(buffer, buffer.length, 0xBB8);
                Logger.log(TAG, "Fingerprint recv iRet[" + commandNumber + "] = " + iRet);
                Logger.log(TAG, "Fingerprint recv <= " + CacheUtils.toHexString(buffer));

                // If receive returns zero or less, responseBuffer stays empty and handleResponse
                // sees only the status. Modes 0 and 1 keep the whole buffer, whatever number of
                // bytes arrived.
                if (iRet > 0) {
                    int endIndex = buffer.length;
                    if (endIndex == 500) {
                        endIndex = findFrameEnd(buffer);
                    }
                    byte[] data = new byte[endIndex];
                    System.arraycopy(buffer, 0, data, 0, endIndex);
                    this.responseBuffer.append(CacheUtils.toHexString(data));
                }
                if (commandNumber <= commands.length) {
                    // handleResponse is given the code of the command sent, not a code read from
                    // the reply.
                    result = handleResponse(iRet, frame[9], this.responseBuffer.toString());
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "Send data fail: " + e.getMessage());
            // 0x19 is also the code reported when a reply is too short to parse.
            notifyFailure(currentCommand, 0x19);
        }
        return result;
    }

    /**
     * Dispatches on the command sent, parses the hex reply, and both returns a FingerprintResult
     * and, for most commands, notifies listeners. Commands without a case, such as
     * CMD_MATCH_TEMPLATE, return the preset code 0x19.
     */
    private FingerprintResult handleResponse(int status, byte command, String hexResponse) {
        FingerprintResult result, tempFpResult;

        byte[] emptyData = new byte[0];
        List<Integer> emptyList = new ArrayList<>();

        int i = 0x19;
        result = new FingerprintResult(i);
        int code;

        switch (command) {
            case CommandCodes.CMD_FRAME_DATA:
                this.receivedCount++;
                // Takes hex digits 18 up to 4626 of the 4700-digit reply, which is 2304 bytes per
                // chunk, so 40 chunks assemble 92160 bytes. A shorter reply string throws here,
                // and the catch in sendCommands then reports onTemplate with 0x19.
                String substring = hexResponse.substring(18, 4626);
                Logger.log(TAG, "fpCount: " + this.receivedCount);

                // Only the chunk that brings the count to maxCount converts the collected hex and
                // notifies; earlier chunks only append and return code 0x19.
                if (this.receivedCount == this.maxCount) {
                    this.templateData.append(substring);
                    byte[] template = ByteUtils.hexStringToBytes(this.templateData.toString());
                    tempFpResult = new FingerprintResult(0, template);
                    notifyTemplate(0, template);
                    result = tempFpResult;
                } else {
                    this.templateData.append(substring);
                }
                break;

            case CommandCodes.CMD_LIST_TEMPLATES:
                int listResultCode = parseResultCode(status, hexResponse);
                List<Integer> templateList = parseTemplateList(hexResponse);
                tempFpResult = new FingerprintResult(listResultCode, templateList);
                result = tempFpResult;
                break;

            case CommandCodes.CMD_DOWNLOAD_TEMPLATE:
                code = parseResultCode(status, hexResponse);
                String payload = extractPayload(hexResponse);
                byte[] downloadedTemplate = ByteUtils.hexStringToBytes(payload);
                tempFpResult = new FingerprintResult(code, downloadedTemplate);
                notifyCopy(code, downloadedTemplate);
                result = tempFpResult;
                break;

            case CommandCodes.CMD_REMOVE_TEMPLATE:
                i = parseResultCode(status, hexResponse);
                if (i == 0) {
                    // A zero code starts the chunk transfer, whose onTemplate callback comes
                    // later; a nonzero code is reported at once with null data.
                    beginEnrollAll();
                } else {
                    notifyTemplate(i, null);
                }
                tempFpResult = new FingerprintResult(i);
                result = tempFpResult;
                break;

            case CommandCodes.CMD_UPLOAD_TEMPLATE:
                code = parseResultCode(status, hexResponse);
                String uploadPayload = extractPayload(hexResponse);
                byte[] uploadTemplate = ByteUtils.hexStringToBytes(uploadPayload);
                tempFpResult = new FingerprintResult(code, uploadTemplate);
                result = tempFpResult;
                notifyTemplateBytes(code, uploadTemplate);
                break;

            case CommandCodes.CMD_SET_FLAGS:
                code = parseResultCode(status, hexResponse);
                i = this.lastTemplateId;
                // Example: setFlag with 2 as its second argument stores lastStatus 2, so the reply
                // reports 1.
                int flags = 3 - this.lastStatus;
                tempFpResult = new FingerprintResult(code, i, flags, emptyData);
                result = tempFpResult;
                notifyStatus(this.lastTemplateId, 3 - this.lastStatus, code);
                break;

            case CommandCodes.CMD_UPDATE_TEMPLATE:
                code = parseResultCode(status, hexResponse);
                i = this.lastTemplateId;
                int count = parseTemplateCount(hexResponse);
                tempFpResult = new FingerprintResult(code, i, count, emptyData);
                result = tempFpResult;
                notifyResult(code, count);
                break;

            case CommandCodes.CMD_DELETE_TEMPLATE:
                // lastTemplateId is taken from the reply here, so notifyResult reports the id the
                // device returned.
                this.lastTemplateId = parseStatusA(hexResponse);
                code = parseResultCode(status, hexResponse);
                i = this.lastTemplateId;
                int statusB = parseStatusB(hexResponse);
                tempFpResult = new FingerprintResult(code, i, statusB, emptyData);
                result = tempFpResult;
                notifyResult(code, statusB);
                break;

            case CommandCodes.CMD_GET_COUNT:
                code = parseResultCode(status, hexResponse);
                // The value from hex digits 20–23 is returned in the index field, and count is
                // left at 0.
                i = parseTemplateIndex(hexResponse);
                tempFpResult = new FingerprintResult(code, i, 0, emptyData);
                result = tempFpResult;
                break;

            case CommandCodes.CMD_GET_STATUS:
                code = parseResultCode(status, hexResponse);
                tempFpResult = new FingerprintResult(code);
                result = tempFpResult;
                break;

            case CommandCodes.CMD_GET_TEMPLATE:
                code = parseResultCode(status, hexResponse);
                tempFpResult = new FingerprintResult(code);
                result = tempFpResult;
                break;

            default:
                break;
        }
        return result;
    }

    /**
     * Reports a failed command through the same callback its success would use, so listeners
     * waiting on an async command hear back either way.
     */
    private void notifyFailure(int command, int code) {
        switch (command) {
            case CommandCodes.CMD_FRAME_DATA:
            case CommandCodes.CMD_REMOVE_TEMPLATE:
                notifyTemplate(code, null);
                break;
            case CommandCodes.CMD_DOWNLOAD_TEMPLATE:
                notifyCopy(code, null);
                break;
            case CommandCodes.CMD_UPLOAD_TEMPLATE:
                notifyTemplateBytes(code, null);
                break;
            case CommandCodes.CMD_SET_FLAGS:
                notifyStatus(this.lastTemplateId, 3 - this.lastStatus, code);
                break;
            case CommandCodes.CMD_UPDATE_TEMPLATE:
            case CommandCodes.CMD_DELETE_TEMPLATE:
                notifyResult(code, 0);
                break;
            default:
                break;
        }
    }

    /**
     * Callbacks run on the thread that called sendCommands: the worker thread for queued commands,
     * the caller's thread for sync ones.
     */
    private void notifyStatus(int param1, int param2, int param3) {
        for (FingerprintListener listener1 : listeners) {
            listener1.onStatus(param1, param2, param3);
        }
    }

    /**
     * Code 0 reports onTemplateChanged with lastTemplateId and param2 boxed as an Integer; any
     * other code reports only the code, through onTemplateRemoved.
     */
    public void notifyResult(int param1, int param2) {
        for (FingerprintListener listener1 : listeners) {
            if (param1 == 0) {
                listener1.onTemplateChanged(lastTemplateId, param2);
                continue;
            }
            listener1.onTemplateRemoved(param1);
        }
    }

    public void notifyTemplate(int param1, byte[] param2) {
        for (FingerprintListener listener1 : listeners) {
            listener1.onTemplate(param1, param2);
        }
    }

    public void notifyTemplateBytes(int param1, byte[] param2) {
        for (FingerprintListener listener1 : listeners) {
            listener1.onTemplateBytes(param1, param2);
        }
    }

    public void notifyCopy(int param1, byte[] param2) {
        for (FingerprintListener listener1 : listeners) {
            listener1.onCopy(param1, param2);
        }
    }

    public int openDevice() {
        return jni.sdkFingerOpen();
    }

    public int closeDevice() {
        return jni.sdkFingerClose();
    }

    public int send(byte[] param1, int param2) {
        return jni.sdkFingerSend(param1, param2);
    }

    public int receive(byte[] param1, int param2, int param3) {
        return jni.sdkFingerRecv(param1, param2, param3);
    }

    /**
     * Sent synchronously in mode 0, so the reply is read into a 20-byte buffer and parsed as a
     * template bitmap.
     */
    public FingerprintResult getEnrolledFingerprints() {
        StringBuilder pay = new StringBuilder();
        pay.append(toHex2(CommandCodes.CMD_LIST_TEMPLATES));
        pay.append("00");

        String command = instance.buildCommand01(pay.toString());
        return instance.sendSync(new String[]{command});
    }

    /**
     * The argument is multiplied by 5 before encoding, so it must be 0–51 to fit one byte; 3
     * becomes 15, sent as "0f".
     */
    public void deleteTemplate(int param1) {
        StringBuilder pay = new StringBuilder();
        pay.append(toHex2(CommandCodes.CMD_DELETE_TEMPLATE));
        pay.append(toHex2(param1 * 5));
        String command = instance.buildCommand01(pay.toString());
        instance.executeAsyncDefault(new String[]{command});
    }

    /**
     * The payload is 74, param1, then param2*5; sendCommands also records param1 as
     * lastTemplateId.
     */
    public void updateTemplate(int param1, int param2) {
        StringBuilder pay = new StringBuilder();
        pay.append(toHex2(CommandCodes.CMD_UPDATE_TEMPLATE));
        pay.append(toHex2(param1));
        pay.append(toHex2(param2 * 5));
        String command = instance.buildCommand01(pay.toString());
        instance.executeAsyncDefault(new String[]{command});
    }

    /**
     * On success the reply handler starts the 40-chunk transfer, whose result reaches listeners
     * through onTemplate.
     */
    public void removeTemplateOnDevice(int param1) {
        StringBuilder pay = new StringBuilder();
        pay.append(toHex2(CommandCodes.CMD_REMOVE_TEMPLATE));
        pay.append("00");
        pay.append(toHex2(param1 * 5));
        String command = instance.buildCommand01(pay.toString());
        instance.executeAsyncDefault(new String[]{command});
    }

    /**
     * Mode -1 reads a 500-byte buffer trimmed to the frame end, which extractPayload needs; the
     * reply reaches listeners through onTemplateBytes.
     */
    public void uploadTemplate(int param1) {
        StringBuilder pay = new StringBuilder();
        pay.append(toHex2(CommandCodes.CMD_UPLOAD_TEMPLATE));
        pay.append(toHex2(param1 * 5));
        String command = instance.buildCommand01(pay.toString());
        instance.executeAsync(new String[]{command}, -1);
    }

    /**
     * Same as uploadTemplate but with command 0x62; the reply reaches listeners through onCopy.
     */
    public void downloadTemplate(int param1) {
        StringBuilder pay = new StringBuilder();
        pay.append(toHex2(CommandCodes.CMD_DOWNLOAD_TEMPLATE));
        pay.append(toHex2(param1 * 5));
        String command = instance.buildCommand01(pay.toString());
        instance.executeAsync(new String[]{command}, -1);
    }

    /**
     * The bytes go out in reverse order of the arguments: param3*5, param2, param1; sendCommands
     * reads the last two back from the frame.
     */
    public void setTemplateFlags(int param1, int param2, int param3) {
        StringBuilder pay = new StringBuilder();
        pay.append(toHex2(CommandCodes.CMD_SET_FLAGS));
        pay.append(toHex2(param3 * 5));
        pay.append(toHex2(param2));
        pay.append(toHex2(param1));
        String command = instance.buildCommand01(pay.toString());
        instance.executeAsyncDefault(new String[]{command});
    }

    /**
     * Synchronous: the caller's thread blocks until receive returns.
     */
    public FingerprintResult getTemplate(int param1) {
        StringBuilder pay = new StringBuilder();
        pay.append(toHex2(CommandCodes.CMD_GET_TEMPLATE));
        pay.append("00");
        pay.append(toHex2(param1));
        String command = instance.buildCommand01(pay.toString());
        return instance.sendSync(new String[]{command});
    }

    public FingerprintResult matchTemplate(int param1, int param2) {
        StringBuilder pay = new StringBuilder();
        pay.append(toHex2(CommandCodes.CMD_MATCH_TEMPLATE));
        pay.append(toHex2(param1));
        pay.append("00");
        pay.append(toHex2(param2));
        String command = instance.buildCommand01(pay.toString());
        return instance.sendSync(new String[]{command});
    }

    /**
     * The payload is only the command byte; the reply bytes after the code are returned as index.
     */
    public FingerprintResult getEnrolledCount() {
        StringBuilder pay = new StringBuilder();
        pay.append(toHex2(CommandCodes.CMD_GET_COUNT));
        String command = instance.buildCommand01(pay.toString());
        return instance.sendSync(new String[]{command});
    }

    public FingerprintResult getStatusCommand() {
        StringBuilder pay = new StringBuilder();
        pay.append(toHex2(CommandCodes.CMD_GET_STATUS));
        String command = instance.buildCommand01(pay.toString());
        return instance.sendSync(new String[]{command});
    }
}
