/*
 * Wraps a BluetoothSocket but sends all I/O to a second socket, made by reflectively calling the
 * remote device's createRfcommSocket(int) with channel 1. Streams, connect and close all go to
 * that second socket, not the one passed to the superclass.
 */
package com.fentavel.sdk.bluetooth;

import android.bluetooth.BluetoothSocket;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;

import ls.BluetoothSocketWrapper;

public class FallbackBluetoothSocket extends BluetoothSocketWrapper
{
	public BluetoothSocket fallbackSocket;

	public FallbackBluetoothSocket(BluetoothSocket socket) throws FallbackException
	{
		super(socket);
		try
		{
			Class<?> cls = socket.getRemoteDevice().getClass();
			Class<?>[] paramTypes = new Class<?>[] { Integer.TYPE };
			// getMethod sees only public methods, so this throws NoSuchMethodException if the
			// device class has no public createRfcommSocket(int).
			Method m = cls.getMethod("createRfcommSocket", paramTypes);
			Object[] params = new Object[] { Integer.valueOf(1) };
			fallbackSocket = (BluetoothSocket) m.invoke(socket.getRemoteDevice(), params);
		}
		catch (Exception e)
		{
			// Every reflection failure surfaces as FallbackException, so construction either
			// finishes or throws.
			throw new FallbackException(e);
		}
	}

	@Override
	public InputStream getInputStream() throws IOException
	{
		return fallbackSocket.getInputStream();
	}

	@Override
	public OutputStream getOutputStream() throws IOException
	{
		return fallbackSocket.getOutputStream();
	}

	@Override
	public void connect() throws IOException
	{
		fallbackSocket.connect();
	}

	@Override
	public void close() throws IOException
	{
		fallbackSocket.close();
	}

	public static class FallbackException extends Exception
	{
		public static final long serialVersionUID = 1L;

		public FallbackException(Exception e)
		{
			super(e);
		}
	}
}
