/*
 * Maps a CustomerAddressEntity onto the thirteen placeholders of the INSERT OR REPLACE returned by
 * b, in the column order that SQL lists. d writes one value per index, choosing between x0 and a
 * typed setter by nullness. The readers in AddressDaoImpl and FirstAddressQuery undo the same
 * encoding, so both sides must change together.
 */
package io.renvanor.customer.database.dao;

import androidx.room.b0;
import androidx.sqlite.db.e;

import io.renvanor.customer.database.model.CountryEntity;
import io.renvanor.customer.database.model.CustomerAddressEntity;
import io.renvanor.customer.database.model.LocationEntity;

public final class AddressInsertAdapter extends androidx.room.p {
  public AddressInsertAdapter(b0 database) {
    super(database);
  }

  @Override
  public final void d(e statement, Object item) {
    // item must be a CustomerAddressEntity; any other type throws ClassCastException here.
    final CustomerAddressEntity entity = (CustomerAddressEntity) item;
    // Each nullable text field takes x0 when null and y when set, always at the same index, so no
    // placeholder is skipped.
    if (entity.id == null) {
      statement.x0(1);
    } else {
      statement.y(1, entity.id);
    }
    if (entity.street == null) {
      statement.x0(2);
    } else {
      statement.y(2, entity.street);
    }
    if (entity.city == null) {
      statement.x0(3);
    } else {
      statement.y(3, entity.city);
    }
    if (entity.postalCode == null) {
      statement.x0(4);
    } else {
      statement.y(4, entity.postalCode);
    }
    if (entity.details == null) {
      statement.x0(5);
    } else {
      statement.y(5, entity.details);
    }
    if (entity.name == null) {
      statement.x0(6);
    } else {
      statement.y(6, entity.name);
    }
    if (entity.dravirelCode == null) {
      statement.x0(7);
    } else {
      statement.y(7, entity.dravirelCode);
    }
    final int _tmp;
    _tmp = entity.isSelected ? 1 : 0;
    statement.S(8, _tmp);
    final int _tmp_1;
    _tmp_1 = entity.isDeliverable ? 1 : 0;
    statement.S(9, _tmp_1);
    final LocationEntity _tmpLocation = entity.location;
    // A null location sends both 10 and 11 through x0, and that is the one case the readers turn
    // back into a null location.
    if (_tmpLocation != null) {
      statement.J(10, _tmpLocation.latitude);
      statement.J(11, _tmpLocation.longitude);
    } else {
      statement.x0(10);
      statement.x0(11);
    }
    final CountryEntity _tmpCountry = entity.country;
    // A present country can still carry a null name or iso, each handled on its own; a null
    // country sends both 12 and 13 through x0.
    if (_tmpCountry != null) {
      if (_tmpCountry.name == null) {
        statement.x0(12);
      } else {
        statement.y(12, _tmpCountry.name);
      }
      if (_tmpCountry.iso == null) {
        statement.x0(13);
      } else {
        statement.y(13, _tmpCountry.iso);
      }
    } else {
      statement.x0(12);
      statement.x0(13);
    }
  }

  @Override
  public final String b() {
    // Column order here fixes the bind indices above: id is 1, dravirelCode is 7, iso is 13.
    return "INSERT OR REPLACE INTO `CustomerAddress` (`id`,`street`,`city`,`postalCode`,`details`,`name`,`dravirelCode`,`isSelected`,`isDeliverable`,`latitude`,`longitude`,`country_name`,`iso`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }
}
