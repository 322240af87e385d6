/*
 * Connects to a meter over GATT and reports its progress to BleManager. Once connected it
 * discovers services, takes the first notifying and the first writable characteristic it finds,
 * and enables notifications through the client configuration descriptor. It reports state 3 when
 * that descriptor write succeeds, and 0 on failure or disconnect. Incoming notifications are
 * forwarded as data, and each completed write is reported back.
 */
package lib.ble.sdk.core.manager;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;

import java.util.UUID;

/* Stands in for the VivaChek BLE SDK's GATT connection: the meter's notify and write characteristics, one frame per write. */
public class GattLink implements BleManager.Link {
    public static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    public BluetoothGatt gatt;
    public BluetoothGattCharacteristic writeCharacteristic;

    @Override
    public void open(Context context, BluetoothDevice device) {
        gatt = device.connectGatt(context, false, gattCallback);
    }

    @Override
    public void write(byte[] frame) {
        if (gatt == null || writeCharacteristic == null) {
            return;
        }
        writeCharacteristic.setValue(frame);
        gatt.writeCharacteristic(writeCharacteristic);
    }

    @Override
    public void close() {
        if (gatt != null) {
            gatt.disconnect();
            gatt.close();
            gatt = null;
        }
        writeCharacteristic = null;
    }

    public BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            if (newState == BluetoothProfile.STATE_CONNECTED && status == BluetoothGatt.GATT_SUCCESS) {
                gatt.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                BleManager.getInstance().onLinkState(gatt.getDevice().getAddress(), 0);
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            BluetoothGattCharacteristic notifyCharacteristic = null;
            for (BluetoothGattService service : gatt.getServices()) {
                for (BluetoothGattCharacteristic characteristic : service.getCharacteristics()) {
                    int properties = characteristic.getProperties();
                    if ((properties & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0 && notifyCharacteristic == null) {
                        notifyCharacteristic = characteristic;
                    }
                    if ((properties & (BluetoothGattCharacteristic.PROPERTY_WRITE
                            | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE)) != 0 && writeCharacteristic == null) {
                        writeCharacteristic = characteristic;
                    }
                }
            }
            BluetoothGattDescriptor descriptor = notifyCharacteristic == null ? null : notifyCharacteristic.getDescriptor(CLIENT_CONFIG);
            if (descriptor == null || writeCharacteristic == null) {
                BleManager.getInstance().onLinkState(gatt.getDevice().getAddress(), 0);
                return;
            }
            gatt.setCharacteristicNotification(notifyCharacteristic, true);
            descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            gatt.writeDescriptor(descriptor);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            BleManager.getInstance().onLinkState(gatt.getDevice().getAddress(), status == BluetoothGatt.GATT_SUCCESS ? 3 : 0);
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            BleManager.getInstance().onLinkData(gatt.getDevice().getAddress(), characteristic.getValue());
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            BleManager.getInstance().onLinkWritten(gatt.getDevice().getAddress());
        }
    };
}
